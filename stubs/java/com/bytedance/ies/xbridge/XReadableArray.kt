// Stand-in for XBridge's read-only parameter array, over the page's JSON.
package com.bytedance.ies.xbridge

import org.json.JSONArray

class XReadableArray(val json: JSONArray)
