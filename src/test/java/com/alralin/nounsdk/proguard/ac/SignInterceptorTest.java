/*
 * Verifies the x-tt-luckycat-sign header by recomputing it from the request it was put on. The
 * capture interceptor records what leaves on the test thread, and assertSigned rebuilds the digest
 * from the body, the sorted luckycat headers, the sorted query and the key carried inside the
 * header itself. One test goes through a real settings fetch, and the other signs a built request
 * directly through SignManager.
 */
package com.alralin.nounsdk.proguard.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.alralin.nounsdk.proguard.reward.InitSettingsCallback;
import com.alralin.nounsdk.proguard.reward.RewardSettingsFetcher;
import com.bytedance.alralin.HexDigestKt;
import com.bytedance.pangrowth.net.k3.Interceptor;
import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.c_2;
import com.bytedance.pangrowth.reward.core.helper.i;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SignInterceptorTest {
    private final List<Request> sent = new ArrayList<>();
    private final Thread testThread = Thread.currentThread();
    // Sees what leaves after the signer LuckyCat puts on the chain; the test's own requests only.
    private final Interceptor capture = chain -> {
        if (Thread.currentThread() == testThread) {
            sent.add(chain.request());
        }
        // Always passes the request on, so the fetch still gets its answer.
        return chain.proceed(chain.request());
    };

    @After
    public void tearDown() {
        i.a.removeInterceptor(capture);
    }

    /** Recomputes the digest from the request and the key the header carries. */
    private static void assertSigned(Request request) {
        String sign = request.header("x-tt-luckycat-sign");
        // The 129 characters are a leading 1, a 32-hex block of key, the 64-hex SHA-256 digest at
        // 33 to 96, then 32 more key characters; the key is rebuilt as that tail followed by the
        // first block.
        assertEquals(129, sign.length());
        assertTrue(sign.startsWith("1"));
        String keyHex = sign.substring(97) + sign.substring(1, 33);
        List<String> headers = new ArrayList<>();
        for (String name : new TreeSet<>(request.headers().names())) {
            // TreeSet sorts the names, so the built request gives
            // x-tt-luckycat-a=1&x-tt-luckycat-z=9; Cookie and the sign header itself are left out.
            if (name.startsWith("x-tt-luckycat") && !name.equals("x-tt-luckycat-sign")) {
                headers.add(name + "=" + request.header(name));
            }
        }
        List<String> query = new ArrayList<>();
        for (String name : new TreeSet<>(request.url().queryParameterNames())) {
            // queryParameter takes the first value, so ?b=2&a=1&a=3 gives a=1&b=2.
            query.add(name + "=" + request.url().queryParameter(name));
        }
        String body = new String(((c_2) request.body()).b, StandardCharsets.UTF_8);
        // The key hex is appended with no separator, and the SHA-256 of the whole string must
        // equal the middle 64 characters.
        String hash = "b=" + sha(body) + "&h=" + sha(String.join("&", headers)) + "&q=" + sha(String.join("&", query)) + keyHex;
        assertEquals(sha(hash), sign.substring(33, 97));
    }

    private static String sha(String text) {
        return HexDigestKt.toHex(HexDigestKt.sha256(text));
    }

    @Test
    public void rewardServiceRequestsAreSignedOnTheirWay() {
        LuckyCatTesting.start(RuntimeEnvironment.getApplication());
        i.a.addInterceptor(capture);
        boolean[] loaded = new boolean[1];
        RewardSettingsFetcher.INSTANCE.fetchInitSettings(new InitSettingsCallback() {
            @Override
            public void onSettingsLoaded(boolean hitCsjAntispam, JSONObject data) {
                loaded[0] = true;
            }

            @Override
            public void onSettingsFailed() {
            }
        });
        // The callback has already run when fetchInitSettings returns, and exactly one request
        // from this thread went out.
        assertTrue(loaded[0]);
        assertEquals(1, sent.size());
        assertSigned(sent.get(0));
    }

    @Test
    public void signCoversLuckycatHeadersAndTheFirstValueOfEachParameter() {
        Request request = new Request.Builder().url("https://h/p?b=2&a=1&a=3")
                .addHeader("x-tt-luckycat-z", "9").addHeader("Cookie", "c").addHeader("x-tt-luckycat-a", "1")
                .post(new c_2("{\"k\":1}".getBytes(StandardCharsets.UTF_8))).build();
        Request signed = SignManager.INSTANCE.sign(request);
        // Signing also rewrites the URL to keep only the first a value.
        assertEquals("[1]", signed.url().queryParameterValues("a").toString());
        assertSigned(signed);
        // Two signings of the same request must differ, so the header can't be reused per request.
        assertTrue(!signed.header("x-tt-luckycat-sign").equals(SignManager.INSTANCE.sign(request).header("x-tt-luckycat-sign")));
    }
}
