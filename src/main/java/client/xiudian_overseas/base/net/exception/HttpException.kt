package client.xiudian_overseas.base.net.exception

/** An http address was given where an https one is needed. */
class HttpException : RuntimeException("需要https地址")
