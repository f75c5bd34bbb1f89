package client.xiudian_overseas.base.been

/**
 * Empty body of uploadMaterialFromApp.
 */
class CommonHttpBeen
