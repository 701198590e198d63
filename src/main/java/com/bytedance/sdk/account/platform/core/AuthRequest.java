/*
 * Holds the parameters of one platform authorization request in final fields copied from an
 * AuthRequestBuilder. Callers set values on the builder in any order and then call build. The
 * private constructor replaces null scopes, permissions, extraScopes and extras with empty
 * containers so readers need no null checks, while the strings, uri and requestCode pass through
 * unchanged. toBuilder loads every field back into a new builder so a request can be changed and
 * rebuilt. References move in both directions, not copies, so the sets and the Bundle are shared
 * between builder and request.
 */
package com.bytedance.sdk.account.platform.core;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * platform auth request
 */
public class AuthRequest {
    public final Set<String> scopes;
    public final Set<String> permissions;
    public final Set<String> extraScopes;
    public final String clientKey;
    public final String redirectUri;
    public final Bundle extras;
    public final String state;
    public final String nonce;
    public final Uri uri;
    public final String prompt;
    public final String language;
    public final int requestCode;

    /**
     * Only the three sets and the Bundle get defaults here; clientKey, redirectUri, state, nonce,
     * uri, prompt and language may stay null, and requestCode is 0 when never set.
     */
    private AuthRequest(AuthRequestBuilder builder) {
        if (builder.scopes != null) {
            this.scopes = builder.scopes;
        } else {
            this.scopes = new HashSet();
        }

        if (builder.permissions != null) {
            this.permissions = builder.permissions;
        } else {
            this.permissions = new HashSet();
        }

        if (builder.extraScopes != null) {
            this.extraScopes = builder.extraScopes;
        } else {
            this.extraScopes = new HashSet();
        }

        this.clientKey = builder.clientKey;
        this.redirectUri = builder.redirectUri;
        if (builder.extras != null) {
            this.extras = builder.extras;
        } else {
            this.extras = new Bundle();
        }

        this.state = builder.state;
        this.nonce = builder.nonce;
        this.uri = builder.uri;
        this.prompt = builder.prompt;
        this.language = builder.language;
        this.requestCode = builder.requestCode;
    }

    /**
     * For example, req.toBuilder().setState(s).build() gives a request that differs only in state
     * but holds the same set and Bundle instances as req.
     */
    public AuthRequestBuilder toBuilder() {
        return new AuthRequestBuilder(this);
    }

    /**
     * auth request response types
     */
    public interface ResponseType {
        /**
         * Values usable as a response type; nothing in AuthRequest reads them.
         */
        String CODE = "code";
        String TOKEN = "token";
        String ID_TOKEN = "id_token";
    }

    /**
     * build AuthRequest
     */
    public static class AuthRequestBuilder {
        /**
         * Fields left unset stay null, or 0 for requestCode, until build; the constructor then
         * substitutes empty containers for any null set or Bundle.
         */
        Set<String> scopes;

        Set<String> permissions;

        Set<String> extraScopes;

        String clientKey;

        String redirectUri;

        Bundle extras;

        String state;

        String nonce;

        Uri uri;

        String prompt;

        String language;

        int requestCode;

        /**
         * set auth scopes
         */
        public AuthRequestBuilder setScopes(Set<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        /**
         * set auth permissions
         */
        public AuthRequestBuilder setPermissions(Set<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * set extra scopes
         */
        public AuthRequestBuilder setExtraScopes(Set<String> extraScopes) {
            this.extraScopes = extraScopes;
            return this;
        }

        public AuthRequestBuilder setClientKey(String clientKey) {
            this.clientKey = clientKey;
            return this;
        }

        public AuthRequestBuilder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public AuthRequestBuilder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AuthRequestBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public AuthRequestBuilder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public AuthRequestBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public AuthRequestBuilder setPrompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        public AuthRequestBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public AuthRequestBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AuthRequestBuilder() {
        }

        /**
         * Package-private copy used by toBuilder; each field is taken by reference, so changing a
         * set through this builder also changes the source request's set.
         */
        AuthRequestBuilder(AuthRequest req) {
            scopes = req.scopes;
            permissions = req.permissions;
            extraScopes = req.extraScopes;
            clientKey = req.clientKey;
            redirectUri = req.redirectUri;
            extras = req.extras;
            state = req.state;
            nonce = req.nonce;
            uri = req.uri;
            prompt = req.prompt;
            language = req.language;
            requestCode = req.requestCode;
        }

        /**
         * Each call makes a new AuthRequest from the current values, so one builder can produce
         * several requests that share whatever set or Bundle it holds.
         */
        public AuthRequest build() {
            return new AuthRequest(this);
        }
    }
}
