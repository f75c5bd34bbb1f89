package client.xiudian_overseas.base.common

/** The page a paged list asks for next, and its size. */
interface IPageManager {
    var pageIndex: Int
    var pageSize: Int
}
