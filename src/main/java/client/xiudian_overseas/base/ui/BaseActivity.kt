package client.xiudian_overseas.base.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import client.xiudian_overseas.base.app.ActivityManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * A screen: onCreate sets the layout, restores state (a presenter), reads the intent, then builds the views.
 * Screens with @Subscribe methods are registered with EventBus while they live.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun initLayoutView(): Int

    abstract fun initIntentData(intent: Intent)

    abstract fun initViewInstanceState(savedInstanceState: Bundle?)

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addChildActivity(this)
        setContentView(initLayoutView())
        // the presenter first: screens ask it for data while reading their intent (CreateDiscountActiveActivity)
        initViewInstanceState(savedInstanceState)
        initIntentData(intent)
        initView()
        registerEventBus(this)
    }

    /** Lets the layout draw under a transparent status bar (the screen brings its own title row). */
    fun setStatusBarFullTransparent() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        ActivityManager.getInstance().removeChildActivity(this)
        super.onDestroy()
    }

    companion object {
        /** EventBus refuses classes without @Subscribe methods; those are simply not registered. */
        internal fun registerEventBus(subscriber: Any) {
            try {
                EventBus.getDefault().register(subscriber)
            } catch (e: EventBusException) {
            }
        }

        internal fun unregisterEventBus(subscriber: Any) {
            if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
        }
    }
}
