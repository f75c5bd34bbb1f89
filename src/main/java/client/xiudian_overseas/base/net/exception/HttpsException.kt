package client.xiudian_overseas.base.net.exception

/** An https address was given where an http one is needed. */
class HttpsException : RuntimeException("需要http地址")
