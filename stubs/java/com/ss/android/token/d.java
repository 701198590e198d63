// Stand-in for the token SDK's config: the hosts whose requests carry the token, and whether the
// token is taken from their responses.
package com.ss.android.token;

import java.util.ArrayList;
import java.util.List;

public class d {
    final List<String> hosts = new ArrayList<>();
    boolean update;

    public d a(List<String> hosts) {
        this.hosts.addAll(hosts);
        return this;
    }

    public d a(boolean update) {
        this.update = update;
        return this;
    }
}
