package client.xiudian_overseas.base.been

/**
 * 终端版本: the newest build of a terminal (termCode "1" is this app). insideVersion is the
 * version code as a string, url the download page; versionName and content are what the update
 * popup shows.
 */
class TermVersionBean {
    var termCode: String? = null
    var insideVersion: String? = null
    var versionName: String? = null
    var content: String? = null
    var url: String? = null
}
