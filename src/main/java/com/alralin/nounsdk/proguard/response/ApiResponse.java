/*
 * Holds one page of a paged response, as an untyped data object and a flag for whether another
 * page follows; both are fixed at construction.
 */
package com.alralin.nounsdk.proguard.response;

/**
 * 分页接口的响应：本页数据以及是否还有下一页。
 */
public class ApiResponse {
    private final Object data;
    private final boolean hasMore;

    public ApiResponse(Object data, boolean hasMore) {
        this.data = data;
        this.hasMore = hasMore;
    }

    public Object getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
