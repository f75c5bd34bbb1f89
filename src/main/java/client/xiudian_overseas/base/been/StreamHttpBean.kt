package client.xiudian_overseas.base.been

/**
 * Body of ProviderApi.upLoadImage: the picture as a Base64 string.
 */
class StreamHttpBean(
    var stream: String? = null,
)
