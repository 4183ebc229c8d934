package filecache

import com.airbnb.lottie.network.LottieNetworkCacheProvider

/**
 * Gives the directory Lottie's network cache keeps downloaded animations in (getCacheDir()).
 */
typealias CacheDirProvider = LottieNetworkCacheProvider
