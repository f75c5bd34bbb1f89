package client.xiudian_overseas.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * A page: its layout is inflated, then the arguments are read, the state restored and the views
 * built. lazyLoad runs once, the first time the page is shown (resumed and not hidden).
 * Pages with @Subscribe methods are registered with EventBus while their views live.
 */
abstract class BaseFragment : Fragment() {
    private var loaded = false

    abstract fun initLayoutRes(): Int

    abstract fun argumentsParam(arguments: Bundle)

    abstract fun initViewInstanceState(savedInstanceState: Bundle?)

    abstract fun initView(view: View)

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(initLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { argumentsParam(it) }
        initViewInstanceState(savedInstanceState)
        initView(view)
        BaseActivity.registerEventBus(this)
    }

    override fun onResume() {
        super.onResume()
        loadOnFirstShow()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        loadOnFirstShow()
    }

    private fun loadOnFirstShow() {
        if (!loaded && isResumed && !isHidden) {
            loaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        BaseActivity.unregisterEventBus(this)
        super.onDestroyView()
    }
}
