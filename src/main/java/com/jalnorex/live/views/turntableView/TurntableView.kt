package com.jalnorex.live.views.turntableView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.youth.banner.util.LogUtils
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class TurntableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var centerY = 0
    var mOffsetAngle // 每个扇形角度
            = 0f
    private var radius = 0
    //读取布局中的高度  可能是具体的数值，也有可能是wrap-content
    private var layoutHeight = 0
    //读取布局中的宽度  可能是具体的数值，也有可能是wrap-content
    private var layoutWidth = 0

    // 测量时布局宽度的缩放比例
    private var percentage
            = 0f
    private val paint: Paint = Paint()

    // 绘制的值
    private val bitmaps: MutableList<Bitmap> = ArrayList()
    private val colors: MutableList<Int> = ArrayList()

    var mNamesStrs: MutableList<String> = ArrayList()

    /**当前角度*/
    private var currentAngle = 0f //当前的角度

    var cureetAnangleRandom
            = 0
        private set

    private var downX = 0f
    private var downY = 0f
    private var animator: ValueAnimator? = null
    private var isAnimating = false
    private var rotateListener: TurntableEventListener? = null
    private var centerRect: RectF? = null
    private var centerClickListener: TurntableFinishListener? = null

    private var gestureDetector //gestureDetectorCompat
            : GestureDetectorCompat? = null
    private var gestureTurn = false // 是否需要手势转动

    fun setGestureTurn(gestureTurn: Boolean) {
        this.gestureTurn = gestureTurn
    }

    var mPanNum = 8 // 默认转盘8个

    /**判断滑动/拖动的方向是否为顺时针**/
    private var clockwise = true //判断滑动/拖动的方向是否为顺时针

    private var duration: Long = 2000 // 默认转动时间

    fun setmDuration(mDuration: Long) {
        duration = mDuration
    }

    private var textColor: Int = Color.WHITE  // 绘制文字颜色

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
    }

    private var textSize: Float = DensityUtils.sp2px(15f)  // 文字大小

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    private var touchEnabled: Boolean = true // 是否可以手动滑动

    fun setTouch(touch: Boolean) {
        touchEnabled = touch
    }

    private var turntableType: TurntableType = TurntableType.TEXT_AND_ICON // 转盘类型，默认文字和图片都有

    fun setTurntableType(turntableType: TurntableType) {
        this.turntableType = turntableType
    }

    enum class TurntableType {
        TEXT,
        ICON,
        TEXT_AND_ICON
    }

    /*  是否显示中间按钮  */
    private var drawCenterIcon: Boolean = true

    fun setDrawCenterIcon(drawCenterIcon: Boolean) {
        this.drawCenterIcon = drawCenterIcon
    }

    private var centerIconWidth: Float = DensityUtils.dp2px(56).toFloat()

    fun setCenterIconWidth(centerIconWidth: Float) {
        this.centerIconWidth = centerIconWidth
    }

    private var centerIconHeight: Float = DensityUtils.dp2px(71).toFloat()

    fun setCenterIconHeight(centerIconHeight: Float) {
        this.centerIconHeight = centerIconHeight
    }

    private var centerBitmap: Bitmap? = BitmapFactory.decodeResource(
        resources,
        R.drawable.ic_turntable_start
    )

    fun setCenterBitmap(centerBitmap: Bitmap?) {
        this.centerBitmap = centerBitmap
    }


    /*  默认图标尺寸 */
    private var defaultIconW: Int = DensityUtils.dp2px(8)

    fun setDefaultIconW(defaultIconW: Int) {
        this.defaultIconW = defaultIconW
    }

    // 读取布局属性
    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        gestureDetector = GestureDetectorCompat(context, TurntableGestureListener())
        //启用以保证平滑方式尽可能少的照亮斜边
        paint.setAntiAlias(true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TurntableView)
        // layoutHeight defaults to MATCH_PARENT when the attribute is absent.
        layoutHeight = ta.getLayoutDimension(
            R.styleable.TurntableView_android_layout_height,
            LayoutParams.MATCH_PARENT
        )
        layoutWidth = ta.getLayoutDimension(
            R.styleable.TurntableView_android_layout_width,
            LayoutParams.WRAP_CONTENT
        )
        // The defaults are 8 sectors and a width scale of 1 when the attributes are absent.
        mPanNum = ta.getInteger(R.styleable.TurntableView_pannum, 8)
        val colorsId = ta.getResourceId(R.styleable.TurntableView_colors, R.array.colors)
        val namesId = ta.getResourceId(R.styleable.TurntableView_names, R.array.names)
        val iconsId = ta.getResourceId(R.styleable.TurntableView_icons, R.array.icons)
        percentage = ta.getFloat(R.styleable.TurntableView_percentage, 1f)
        val colorArr = context.resources.getIntArray(colorsId)
        val nameArr = context.resources.getStringArray(namesId)
        val iconArr = context.resources.getStringArray(iconsId)
        for (colorInt in colorArr) {
            colors.add(colorInt)
        }
        for (nameStr in nameArr) {
            mNamesStrs.add(nameStr)
        }
        val resIdList: MutableList<Int> = ArrayList()
        for (iconStr in iconArr) {
            resIdList.add(
                context.resources
                    .getIdentifier(iconStr, "mipmap", context.packageName)
            )
        }
        for (resId in resIdList) {
            bitmaps.add(BitmapFactory.decodeResource(context.resources, resId))
        }
        ta.recycle()
    }

    fun setData(
        titles: List<String>?,
        icons: List<Bitmap>?
    ) {
        // Changes are ignored while the wheel is spinning.
        if (isAnimating) return

        if (turntableType == TurntableType.TEXT_AND_ICON) {
            // Text-and-icon mode needs both lists non-null, at least 2 titles and equal sizes.
            // Otherwise it throws.
            if (titles == null || icons == null || titles.size <= 1 || titles.size != titles.size || icons.size != titles.size) {
                throw RuntimeException("标题长度和图标长度不一致")
            } else {
                mPanNum = titles.size
                mOffsetAngle = 360f / mPanNum

                mNamesStrs.clear()
                mNamesStrs.addAll(titles)

                bitmaps.clear()
                bitmaps.addAll(icons)
                invalidate()
            }
        } else {
            // For TEXT or ICON mode, the list that matches the type must be non-null, and its size
            // sets the sector count.
            val targetSize = if (turntableType == TurntableType.TEXT) titles!!.size else icons!!.size
            mPanNum = targetSize

            mOffsetAngle = 360f / mPanNum
            // This centres sector 0 at the top. Example with 4 sectors: -90 - 45 = -135.
            currentAngle = -90f - mOffsetAngle / 2

            mNamesStrs.clear()
            if (titles != null) mNamesStrs.addAll(titles)
            bitmaps.clear()
            if (icons != null) bitmaps.addAll(icons)
            invalidate()
        }


    }

    /**
     * 绘制扇形
     * @param canvas
     */
    private fun drawSectors(canvas: Canvas) {
        paint.setStyle(Paint.Style.FILL)
        val oval = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        var startAngle = currentAngle
        for (i in 0 until mPanNum) {
            // Colours repeat cyclically, so the colour list must not be empty.
            paint.setColor(colors[i % colors.size])
            if (mPanNum % 2 == 0) {
                canvas.drawArc(oval, startAngle, mOffsetAngle, true, paint)
            } else {
                // With an odd count, the last sector gets a fixed colour instead of the cycled
                // one.
                if (i == mPanNum - 1) {
                    paint.setColor(Color.parseColor("#FFC75C"))
                    canvas.drawArc(oval, startAngle, mOffsetAngle, true, paint)
                } else {
                    canvas.drawArc(oval, startAngle, mOffsetAngle, true, paint)
                }
            }


            startAngle += mOffsetAngle
        }
    }

    /* 绘制转盘中心Icon */
    private fun drawCenterIcon(canvas: Canvas) {
        centerRect = RectF(
            centerX - centerIconWidth / 2,
            centerY - centerIconHeight / 2,
            centerX + centerIconWidth / 2,
            centerY + centerIconHeight / 2
        )
        if (centerBitmap != null) {
            canvas.drawBitmap(centerBitmap!!, null, centerRect!!, paint)
        }
    }


    /**
     * 设置当前的旋转角度
     * @param rotation
     */
    private fun setRotate(rotation: Float) {
        // Kotlin's % keeps the sign, so adding 360 and taking % again maps any rotation into [0,
        // 360). Subtracting 90 and half a sector then centres sector 0 at the top, because drawArc
        // counts 0° from 3 o'clock, clockwise. Example with 8 sectors (45°): rotation 370 → 10 →
        // -80 → -102.5; rotation -30 → 330 → 240 → 217.5.
        currentAngle = rotation % 360 + 360
        currentAngle %= 360
        currentAngle -= 90f
        currentAngle -= mOffsetAngle / 2
        LogUtils.e("rotation" + rotation + "||mCurrentAngle" + currentAngle)
        invalidate()
    }

    /**
     * 滚动到指定的角度
     * @param degrees 指定的角度
     */
    private fun setScrollToAngle(degrees: Float) {
        val animator = ValueAnimator.ofFloat(currentAngle, degrees)
        // The progress callback fires before the animator is configured, with the start and target
        // angles.
        if (rotateListener != null) rotateListener!!.onRotateProgress(
            cureetAnangleRandom,
            currentAngle,
            degrees
        )
        animator.setDuration(duration)
        animator.setInterpolator(DecelerateInterpolator())
        animator.addUpdateListener { valueAnimator -> setRotate(valueAnimator.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimating = false
                if (rotateListener != null) {
                    // Eight full turns are removed from the target before it is mapped to a sector
                    // index, so degrees is expected to carry those turns.
                    val index = angleToIndex(degrees - 360 * 8)
                    rotateListener!!.onResult(
                        index,
                        mNamesStrs.get(index)
                    )
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimating = true
            }
        })
        animator.start()
    }

    /**
     * 滚动到指定的位置
     * @param position 指定的位置
     */
    private fun setScrollToPosition(position: Int) {
        // 滚到指定的位置旋转多少度
        var degree =
            270 - mOffsetAngle * position + 90 + (if (270 - mOffsetAngle * position + 90 < currentAngle) 360 * 4 else 360 * 3).toFloat()
        val animator = ValueAnimator.ofFloat(currentAngle, degree)
        animator.setDuration(duration)
        animator.setInterpolator(AccelerateInterpolator())
        animator.addUpdateListener { valueAnimator -> setRotate(valueAnimator.animatedValue as Float) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isAnimating = false
                if (rotateListener != null) {
                    rotateListener!!.onResult(position, mNamesStrs.get(position))
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                isAnimating = true
                if (rotateListener != null) rotateListener!!.onRotateProgress(
                    cureetAnangleRandom,
                    currentAngle,
                    0f
                )
            }
        })
        animator.start()
    }

    /**
     * 绘制图标
     * @param canvas
     */
    private fun drawIcons(canvas: Canvas) {
        var startAngle = currentAngle
        startAngle += mOffsetAngle / 2
        var bitmapW = defaultIconW // 默认图标宽度
        for (i in bitmaps.indices) {
            // Each icon is centred on its sector's bisector at 60% of the radius. Example: radius
            // 300 gives a point 180px from the centre. defaultIconW is half the icon's side.
            val bitmapX = (centerX + radius * 0.6f * cos(
                Math.toRadians(startAngle.toDouble())
            )).toFloat()
            val bitmapY = (centerY + radius * 0.6f * sin(
                Math.toRadians(startAngle.toDouble())
            )).toFloat()
            val iconRect = RectF(
                bitmapX - bitmapW,
                bitmapY - bitmapW,
                bitmapX + bitmapW,
                bitmapY + bitmapW
            )
            canvas.drawBitmap(bitmaps[i], null, iconRect, paint)
            startAngle += mOffsetAngle
        }
    }

    // 文字是否沿半径方向绘制
    private var textPortrait: Boolean = true

    fun setTextPortrait(textPortrait: Boolean) {
        this.textPortrait = textPortrait
    }


    /**
     * 绘制文字
     * @param canvas
     */
    private fun drawTexts(canvas: Canvas) {
        //初始化文本参数
        paint.color = textColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize
        val mArcOval = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val fontMetrics = paint.fontMetrics
        val heightDistance = fontMetrics.bottom - fontMetrics.top
        var ititalAngle = currentAngle

        for (i in mNamesStrs.indices) {
            val mPath = Path()
            if (textPortrait) {
                // Portrait mode runs the text along a line from the centre out along the sector's
                // bisector.
                mPath.moveTo(centerX.toFloat(), centerY.toFloat())
                mPath.lineTo(
                    getPointX(ititalAngle, mOffsetAngle),
                    getPointY(ititalAngle, mOffsetAngle)
                )
                // Names longer than 10 characters are cut to 10 and "..." is appended.
                val str =
                    if (mNamesStrs.get(i).length > 10) mNamesStrs.get(i)
                        .substring(0, 10) + "..." else mNamesStrs.get(i)
                canvas.drawTextOnPath(str, mPath, 10f, 10f, paint)
            } else {
                // 沿扇形圆弧绘制
                mPath.addArc(mArcOval, ititalAngle, mOffsetAngle)
                val str =
                    if (mNamesStrs.get(i).length > 10) mNamesStrs.get(i)
                        .substring(0, 10) + "..." else mNamesStrs.get(i)
                // Arc mode follows the sector's outer arc, pushed inward by one line height plus
                // 10px.
                canvas.drawTextOnPath(str, mPath, 0f, heightDistance + 10, paint)
            }
            ititalAngle += mOffsetAngle
        }
    }

    /**
     * 角度与位置对应
     */
    private fun angleToIndex(angle: Float): Int {
        // This uses integer division on both operands. Example with 8 sectors (45°): angle 100 →
        // 100 / 45 = 2 → index 6. An angle of exactly 0 maps to index 0.
        return if (angle != 0f) mPanNum - angle.toInt() / mOffsetAngle.toInt() else 0
    }

    /**
     * 计算字的x坐标
     * @param i
     * @return
     */
    private fun getPointX(i: Float, offSetAngle: Float): Float {
        // The reach here is half the layout width, not the measured radius, along the sector's
        // bisector.
        return (centerX + (layoutWidth / 2.toFloat()) *
                cos(Math.toRadians((i + offSetAngle / 2).toDouble())).toFloat()).toFloat()
    }

    /**
     * 计算点的y坐标
     * @param i
     * @return
     */
    private fun getPointY(i: Float, offSetAngle: Float): Float {
        return (centerY + (layoutWidth / 2.toFloat()) *
                sin(Math.toRadians((i + offSetAngle / 2).toDouble())).toFloat()).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //画扇形部分
        drawSectors(canvas)
        //画字
        when (turntableType) {
            TurntableType.TEXT -> drawTexts(canvas)
            TurntableType.ICON -> drawIcons(canvas)
            TurntableType.TEXT_AND_ICON -> {
                drawIcons(canvas)
                drawTexts(canvas)
            }
        }
        //画出中心点
        if (drawCenterIcon) {
            drawCenterIcon(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = ((if (layoutWidth >= 0) layoutWidth else measuredWidth) * percentage).toInt()
        // The size from super is used only when the layout width is match_parent or wrap_content.
        // The view is forced square, using that width times percentage, so the arcs stay circular.
        setMeasuredDimension(width, width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = viewWidth / 2
        // This holds only because onMeasure makes the view square.
        centerY = centerX
        radius = w / 2
        // mOffsetAngle stays 0 until this runs or setData is called.
        mOffsetAngle = 360f / mPanNum
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        // With gesture turning on, every event goes to the detector and the centre button is never
        // checked.
        if (gestureTurn) return gestureDetector!!.onTouchEvent(event) // 允许手势转动

        if (centerRect != null) {
            // The test point is shifted up by 20dp, so the hit area sits 20dp lower than the drawn
            // icon. centerRect stays null until the centre icon has been drawn once.
            if (centerRect!!.contains(event.x, event.y - DensityUtils.dp2px(20))) {
                if (event.action == MotionEvent.ACTION_UP && centerClickListener != null)
                    centerClickListener!!.onFinish()
                return true
            }
        }

        return false
    }


    private inner class TurntableGestureListener() : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            //如果在移动状态中，则无效
            if (isAnimating) {
                return false
            }
            //正在动画过程中再次手动触摸，则动画结束
            if (animator != null)
                animator!!.cancel()
            downX = event.getX()
            downY = event.getY()
            // onScroll and onFling are only delivered when onDown returns true.
            return true
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            val moveX = e2.x
            val moveY = e2.y
            //对应于转的角速度
            val vX = velocityX * 0.005f
            val vY = velocityY * 0.005f
            val ax = downX - centerX
            val ay = centerY - downY
            val bx = moveX - centerX
            val by = centerY - moveY
            val va = sqrt((ax * ax + ay * ay).toDouble())
            val vb = sqrt((bx * bx + by * by).toDouble())
            val vc = sqrt((vX * vX + vY * vY).toDouble())
            var cosAB = (va * va + vb * vb - vc * vc) / (2 * va * vb)
            if (cosAB > 1) {
                cosAB = 1.0
            }
            if (cosAB < -1) {
                cosAB = -1.0
            }
            // 计算滚动速度的角度
            var rotateAngle = Math.toDegrees(acos(cosAB)) //角度
            //正负判断
            //顺时针为正
            if (!clockwise) {
                rotateAngle *= -1.0
            }
            //初始化动画的参数——开始为滚动的角度，结束为零
            animator = ValueAnimator.ofFloat(rotateAngle.toFloat(), 0f)
            if (animator != null)
                animator!!.setDuration(1000)
            if (animator != null) {
                animator!!.addUpdateListener { animation ->
                    val tmpAngle = animation.animatedValue as Float
                    currentAngle += tmpAngle
                    setRotate(currentAngle + 90f + mOffsetAngle / 2)
                }
            }
            if (animator != null)
                animator!!.start()
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val moveX = e2.x
            val moveY = e2.y
            // 滑动的距离
            // 开始位置和滑动到终止位置的直线距离
            val ax = downX - centerX
            val ay = centerY - downY
            val bx = moveX - centerX
            val by = centerY - moveY
            val va = sqrt((ax * ax + ay * ay).toDouble())
            val vb = sqrt((bx * bx + by * by).toDouble())
            val vc = sqrt((distanceX * distanceX + distanceY * distanceY).toDouble())

            //余弦值
            var cosAB = (va * va + vb * vb - vc * vc) / (2 * va * vb)
            // Rounding can push the cosine slightly outside [-1, 1], where acos returns NaN. The
            // clamp keeps it in range.
            if (cosAB > 1) {
                cosAB = 1.0
            }
            if (cosAB < -1) {
                cosAB = -1.0
            }
            // 由余弦值求出转过的角度
            var mTouchAngle = Math.toDegrees(acos(cosAB))

            //手指在圆的不同区域中角度的正负判断
            val crossVector =
                (downX - centerX) * (moveY - centerY) - (downY - centerY) * (moveX - centerX)
            if (crossVector >= 0) {
                currentAngle = (currentAngle + mTouchAngle).toFloat()
                //顺时针
                clockwise = true
            } else {
                //逆时针
                currentAngle = (currentAngle - mTouchAngle).toFloat()
                clockwise = false
            }
            setRotate(currentAngle + 90f + mOffsetAngle / 2)
            // The reference point moves forward, so the next step measures from here rather than
            // from the first touch.
            downX = moveX
            downY = moveY
            return true
        }
    }

    fun setItemBackColor(colors: List<Int>) {
        if (isAnimating) return
        this.colors.clear()
        this.colors.addAll(colors)
        invalidate()
    }

    fun setOnClickCenter(
        onCenterClickListener: TurntableFinishListener
    ) {
        this.centerClickListener = onCenterClickListener
    }
}
