/*
 * Builds a reusable top navigation bar by inflating a layout into this FrameLayout and caching its
 * back button, title, two right-hand texts and right icon. Every constructor ends in initView,
 * which binds the views first and then applies the XML attributes in typeAttr, so the lateinit
 * views exist before any attribute is written to them. After construction, callers change texts,
 * visibility, the right image and click callbacks through the public methods, which write straight
 * to the cached views. The back button runs the host Activity's back press until setBackOnClick is
 * called.
 */
package client.xiudian_overseas.base.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ext.onClick

class NavigationBarView : FrameLayout {

    lateinit var tvRight: TextView
    var attrs: AttributeSet? = null
    private var title: String? = ""
    private var rightTitle: String? = ""
    private var right66Title: String? = ""
    private var isGoneBack = false
    /**
     * Holds -1 when the ivRightIcon attribute is absent, which typeAttr treats as no icon.
     */
    private var ivRightIcon = -1
    private var ivRightIsVisibility = false

    private lateinit var navView: View
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tv66Right: TextView
    private lateinit var ivRight: ImageView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The one- and two-argument constructors delegate here, so initView runs exactly once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.attrs = attrs
        initView()
    }

    private fun initView() {
        navView = LayoutInflater.from(context).inflate(R.layout.common_navbar_view, this)
        tvRight = navView.findViewById(R.id.tvRight)
        tv66Right = navView.findViewById(R.id.tv66Right)
        ivBack = navView.findViewById(R.id.ivBack)
        tvTitle = navView.findViewById(R.id.tvTitle)
        ivRight = navView.findViewById(R.id.ivRight)
        typeAttr()
        // Assumes the view's context is an Activity; any other context makes this cast throw on
        // the first back click.
        ivBack.onClick {
            (context as Activity).onBackPressed()
        }
    }

    private fun typeAttr() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarView)
        title = array.getString(R.styleable.NavigationBarView_title)
        rightTitle = array.getString(R.styleable.NavigationBarView_rightTitle)
        right66Title = array.getString(R.styleable.NavigationBarView_right66Title)
        isGoneBack = array.getBoolean(R.styleable.NavigationBarView_isGoneBack, false)
        ivRightIcon = array.getResourceId(R.styleable.NavigationBarView_ivRightIcon, -1)
        ivRightIsVisibility = array.getBoolean(R.styleable.NavigationBarView_ivRightIsVisibility, false)
        tvRight.text = if (!TextUtils.isEmpty(rightTitle)) rightTitle else ""
        tv66Right.text = if (!TextUtils.isEmpty(right66Title)) right66Title else ""
        tvTitle.text = if (!TextUtils.isEmpty(title)) title else ""
        ivBack.visibility = if (isGoneBack) View.GONE else View.VISIBLE
        // Both conditions are needed: the flag alone with no icon id (-1) hides the icon, as does
        // an icon id whose flag is false.
        if (ivRightIsVisibility && ivRightIcon > -1) {
            ivRight.setImageResource(ivRightIcon)
            ivRight.visibility = View.VISIBLE
        } else {
            ivRight.visibility = View.GONE
        }
        // Recycled only after every attribute has been read, since the array is not read again.
        array.recycle()
    }

    /** The action of the right-side views; callers may also assign it. */
    var iNavRightOnClick: (() -> Unit)? = null
        /**
         * The JVM name keeps this setter from clashing with setINavRightOnClick, which has the
         * same JVM signature; assigning null leaves earlier click handlers attached.
         */
        @JvmName("iNavRightOnClickProperty") set(value) {
            field = value
            if (value != null) setINavRightOnClick(value)
        }

    /**
     * Calling this directly attaches the handler but leaves the iNavRightOnClick property
     * unchanged.
     */
    fun setINavRightOnClick(iNavRightOnClick: () -> Unit) {
        tvRight.onClick {
            iNavRightOnClick()
        }
        ivRight.onClick {
            iNavRightOnClick()
        }
        tv66Right.onClick {
            iNavRightOnClick()
        }
    }

    fun setBackOnClick(iBackOnClick: () -> Unit) {
        ivBack.onClick {
            iBackOnClick()
        }
    }

    public fun rightTitle(): TextView {
        return tvRight
    }

    public fun modifyTitle(title: String) {
        this.title = title
        tvTitle.text = title
    }

    public fun modifyRightTitle(rightTitle: String) {
        this.rightTitle = rightTitle
        tvRight.text = rightTitle
    }

    public fun modify66RightTitle(right66Title: String) {
        this.right66Title = right66Title
        tv66Right.text = right66Title
    }

    /**
     * Showing makes ivRight visible even if no image was ever set on it.
     */
    public fun visibleRight(v: Boolean) {
        if (v) {
            tvRight.visibility = View.VISIBLE
            tv66Right.visibility = View.VISIBLE
            ivRight.visibility = View.VISIBLE
        } else {
            tvRight.visibility = View.GONE
            tv66Right.visibility = View.GONE
            ivRight.visibility = View.GONE
        }
    }

    public fun setGoneBack(isGone: Boolean) {
        ivBack.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * Shows the icon whatever the ivRightIsVisibility attribute was.
     */
    public fun modifyRightImage(drawable: Drawable) {
        ivRight.setImageDrawable(drawable)
        ivRight.visibility = View.VISIBLE
    }

}
