package com.rentadex.app.shortvideo

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * The drama SDK's ad events, left to its defaults.
 */
class DefaultAdListener : IDJXAdListener()
