/*
 * Drives a roulette game's animations on two RouletteTextureView canvases. The main canvas holds
 * the turning wheel background, the point object and the bet chips. The overlay briefly shows an
 * outer ring and a top icon. prepare() builds the pocket-to-angle table and draws the resting
 * wheel; spinTo() then looks up the winning number's angle, plays the ring on the overlay and
 * restarts the spin on the main canvas, and resetSpin() plays a separate win spin. Rects
 * registered by addDesktop() bound where addChip(), flyChip() and collectChips() place and move
 * chips, one chip per unit of each 10k/1k/100/10 digit. Bitmaps sit in a weak cache and are
 * decoded again once collected.
 */
package com.jalnorex.live.game.base.controller

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.ArrayMap
import android.view.View
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.live.R
import com.jalnorex.live.game.base.ChipNode
import com.jalnorex.live.game.base.library.DisplayObject
import com.jalnorex.live.game.base.library.RouletteTextureView
import com.jalnorex.live.game.base.library.drawer.BitmapDrawer
import com.jalnorex.live.game.base.library.easing.Ease
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random

/**
 * 转盘相关处理
 */
class RouletteController(rouletteTextureView: RouletteTextureView, roulettePanTextureView: RouletteTextureView) {

    /**
     * Main canvas: receives the wheel background, the point object and every chip node.
     */
    private val rouletteView: RouletteTextureView? = rouletteTextureView

    /**
     * Overlay used only by spinTo(): showTopIcon() resizes it, shows it and starts its rendering,
     * and the ring's final call step clears, stops and hides it again.
     */
    private val roulettePanTextureView: RouletteTextureView? = roulettePanTextureView

    /**
     * Taken from the main canvas; every resource decode in this class uses it.
     */
    private val context = rouletteTextureView.context

    /**
     * addChip adds 300 × (i − 1) ms for the i-th chip of each denomination.
     */
    private val stepDelay = 300L

    /** 是否已暂停，暂停情况下不对界面做任何处理 */
    private var paused: Boolean = false

    /** 筹码图片缓存 */
    private lateinit var bitmapCache: MutableMap<String, WeakReference<Bitmap>>
    /** 封装筹马的点击区域，key:字符串 value:对应的Rect */
    private lateinit var chipRects: MutableMap<String, Rect>
    /** 度数径配 **/
    private var degreeMap: MutableMap<Int, Float>? = null
    /**
     * Selector views keyed by denomination as Long (10, 100, 1000, 10000); flyChip() dereferences
     * each lookup with !!, so every denomination present in an amount needs an entry.
     */
    private var viewMap: Map<Long, View>? = null

    /**
     * Kept so that removeObjectsAndStartSpin() and resetSpin() can take the previous point object
     * off the canvas before adding a new one.
     */
    private var pointObject: DisplayObject? = null

    /** 旋转画布对象 **/
    private var rotateBgObject: DisplayObject? = null

    /** 最小旋转度数画布X坐标 **/
    private var minPanX = 0f

    /**当前旋转度数**/
    private var currentDegree = 0f
    /**
     * Read through getAnimationListener() only when the ring's final step runs, so a listener set
     * while a spin is playing still receives that spin's callback.
     */
    private var listener: AnimationActionListener? = null

    /** 最小旋转度数画布Y坐标 **/
    private var minPanY = 20f

    /** 筹码宽度 **/
    private var chipWidth: Int = 0

    /**
     * finishAction() runs from the outer ring's final call step, after its 1500 ms rotation and
     * 1000 ms wait, and after the overlay's display list has been cleared and its rendering
     * stopped.
     */
    interface AnimationActionListener {
        fun finishAction()
    }

    /**
     * Runs at construction, so the caches, chipRects and chipWidth exist before addDesktop() or
     * any chip method is called.
     */
    init {
        initBitmaps()
    }

    fun getAnimationListener(): AnimationActionListener? {
        return listener
    }

    fun setAnimationActionListener(listener: AnimationActionListener?) {
        this.listener = listener
    }

    fun getChipViews():Map<Long,View>?{
        return viewMap
    }

    fun setChipViews(viewMap: Map<Long,View>?){
        this.viewMap = viewMap
    }

    /**
     * 获取旋转度数映射
     */
    private fun initDegreeMap(){
        // Maps each pocket number to a wheel angle. The list gives the pockets in wheel order, so
        // a pocket's position in the list sets its angle, not its value.
        degreeMap = HashMap()
        var index = 0
        var degree:Float
        val numbers = listOf(0,32,15,19,4,21,2,25,17,34,6,27,13,36,11,30,8,23,10,5,24,16,33,1,20,14,31,9,22,18,29,7,28,12,35,3,26)
        // 360 / 37 = 9.7297…, which rounds to two decimals as 9.73, the spacing used for every
        // pocket.
        val defaultDvalue = 360 / numbers.size.toFloat()
        val everyAngle = String.format(Locale.US, "%.2f", defaultDvalue).toFloat()
        val minSecondAngle = 0.11f
        repeat(numbers.size) {
            // degree = 360 − index × 9.73 + half a slot (4.865) − 0.11, rounded to two places.
            // Pocket 0 (index 0) gets about 364.8, pocket 32 (index 1) about 355.0 and pocket 26
            // (index 36) about 14.5.
            degree = String.format(Locale.US, "%.2f", 360 - (index * everyAngle) + everyAngle / 2 - minSecondAngle).toFloat()
            // index++ reads the current index and then advances it; repeat's own counter is not
            // used.
            degreeMap!![numbers[index++]] = degree
        }
    }
    /**
     *  展示转盘 最外圈
     */
    private fun showBigRoulette(viewW:Int,distanceDegree:Float){
        // Counts as a hit only while the weak reference still holds the bitmap; otherwise the
        // bitmap is decoded and cached again.
        var bitmap = bitmapCache["ic_roulette_big"]?.get()
        if (bitmap == null) {
            val res = context.resources
            bitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_roulette_big)
            bitmapCache["ic_roulette_big"] = WeakReference(bitmap)
        }
        val color = BitmapDrawer(bitmap!!)
        // The pivot is at the bitmap centre, so the ring turns about its own middle.
        color.setPivot(bitmap.width.div(2).toFloat(),bitmap.height.div(2).toFloat())

        val compose = DisplayObject()
        // Centres the ring horizontally in a view of width viewW. A 600-wide view and a 500-wide
        // ring give offsetX 50, and integer division drops any half pixel.
        val offsetX = (viewW - bitmap.width).div(2)
        compose
            .compose(color)
            .animate()
            .apply {
                transform(offsetX.toFloat(),0f,1f,1f)
                // Turns to one full turn plus the pocket angle, less 6 degrees, over 1500 ms and
                // slows at the end. For currentDegree 355.0 the target is 709.0 degrees.
                rotateTo(1500,offsetX.toFloat(),0f,360 + distanceDegree - 6,Ease.SINE_OUT)
                waitTime(1000)
                // Runs after the rotation and the 1000 ms wait. The visibility change goes through
                // MainScope, which dispatches on the main thread, because view visibility must be
                // changed on the UI thread.
                call {
                    roulettePanTextureView!!.displayList.clear()
                    roulettePanTextureView.stopRendering()
                    getAnimationListener()?.finishAction()
                    MainScope().launch {
                        roulettePanTextureView.visibility = View.GONE
                    }
                }
                play()
            }

        // Added before showTopIcon() adds the icon, so the ring precedes the icon in the overlay's
        // display list.
        roulettePanTextureView!!.addChild(compose)
    }

    /**
     *  展示转盘 最顶部图标
     */
    private fun showTopIcon(distanceDegree:Float){

        // Drops whatever the overlay still holds from an earlier spin before new objects are
        // added.
        roulettePanTextureView?.clear()

        var bitmap = bitmapCache["ic_roulette_top"]?.get()
        if (bitmap == null) {
            val res = context.resources
            bitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_roulette_top2)
            bitmapCache["ic_roulette_top"] = WeakReference(bitmap)
        }

        val color = BitmapDrawer(bitmap!!)

        // The overlay takes the top icon's bitmap size. That width is then handed to
        // showBigRoulette() to centre the ring.
        val params = roulettePanTextureView!!.layoutParams
        params.width = bitmap.width
        params.height = bitmap.height
        roulettePanTextureView.layoutParams = params

        val compose = DisplayObject()
        compose
            .compose(color)
            .animate()
            .apply {
                transform(0f, 0f, 1f, 1f)
                waitTime(1000)
                play()
            }

        // Must follow the resize, because the ring's horizontal offset is computed from this
        // width.
        showBigRoulette(bitmap.width,distanceDegree)

        // The overlay is made visible and its rendering started here. Only the ring's final call
        // step stops and hides it again.
        roulettePanTextureView.visibility = View.VISIBLE
        roulettePanTextureView.addChild(compose);
        roulettePanTextureView.startRendering()

    }

    /**
     *  展示转盘 开始旋转
     */
    private fun startSpin() {
        // Result spin on the main canvas. The background turns once to 372 degrees, and the point
        // object makes a full turn and then moves to a target derived from currentDegree, which
        // spinTo() sets just before.
        val r = context.resources
        var bitmapSpinBg = bitmapCache["ic_game_roulette_rotate_bg"]?.get()
        if (bitmapSpinBg == null) {
            bitmapSpinBg = BitmapFactory.decodeResource(r, R.mipmap.ic_game_roulette_rotate_bg)
            bitmapCache["ic_game_roulette_rotate_bg"] = WeakReference(bitmapSpinBg)
        }

        var bitmap = bitmapCache["ic_roulette_point"]?.get()
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(r, R.mipmap.ic_roulette_point)
            bitmapCache["ic_roulette_point"] = WeakReference(bitmap)
        }
        rotateBgObject = DisplayObject();
        // r1 is half the background width in whole pixels. It is also the base for the point
        // object's pivot and offsets below.
        val r1 = bitmapSpinBg!!.width.div(2)
        val colorBg = BitmapDrawer(bitmapSpinBg);
        colorBg.setPivot(r1.toFloat(), r1.toFloat())
        val randomDegree =  Random().nextInt(360)
        val composeBg = rotateBgObject!!
        composeBg
            .compose(colorBg)
            .animate()
            .apply {
                transform(minPanX,minPanY,1f,1f)
                // Linear turn to 232 + 140 = 372 degrees in 1000 ms, the same for every result.
                rotateTo(1000,minPanX,minPanY,232 + 140f,Ease.LINEAR)
                play()
            }

        rouletteView!!.addChild(composeBg)

        // The point bitmap is drawn at 0.15 scale, so this is its scaled width, subtracted from
        // the x offset below.
        val yPointOffset = bitmap!!.width * 0.15f
        pointObject = DisplayObject();
        val color = BitmapDrawer(bitmap);
        // The pivot is given in unscaled bitmap pixels: 4 × r1 across and 4 × (r1 + minPanY) down.
        color.setPivot(r1.toFloat() * 4, (r1+minPanY) * 4)
        // r1/2 uses integer division. With r1 = 300, minPanX 0, minPanY 20 and a 100-pixel point
        // bitmap, x = 0 + 150 − 15 = 135 and y = 150 + 20 − 25 = 145.
        val pointOffsetX = (minPanX + r1/2 - yPointOffset)
        val pointOffsetY = (r1/2 + minPanY - bitmap.width/4)
        val toDegree = 360f
        // canGo is 372 when currentDegree is over 180, else 380. Then targetDegree = canGo −
        // currentDegree + 393, so pocket 32 (355.0) gives 410.0 and pocket 26 (14.5) gives 380 −
        // 14.5 + 393 = 758.5.
        val canGo = if(currentDegree > 180f)232 + 140f else 232 + 148f
        val targetDegree = canGo - currentDegree + 393f

        val composePoint = pointObject!!
        composePoint
            .compose(color)
            .animate()
            .apply {
                transform(pointOffsetX,pointOffsetY, 0.15f, 0.15f)
                // Two steps: a full turn to 360 in 800 ms, then on to targetDegree in 1200 ms,
                // 2000 ms in all, both with Ease.NONE.
                rotateTo(800, pointOffsetX,pointOffsetY,toDegree,Ease.NONE)
                rotateTo(1200, pointOffsetX,pointOffsetY,targetDegree,Ease.NONE)
                play()
            }

        rouletteView.addChild(composePoint)
    }

    /**
     * 清理重置动画 并开始旋转
     */
    private fun removeObjectsAndStartSpin(){
        // Removing the previous background and point object first keeps repeated spins from
        // stacking copies on the main canvas. Both removals are skipped before the first spin.
        rotateBgObject?.let {
            rouletteView?.removeChild(it)
        }
        pointObject?.let {
            rouletteView?.removeChild(it)
        }
        startSpin()
    }

    /**
     * 获取用户数字筹码对象
     * @param start    起始位置
     * @param label    筹码坐在的区域
     * @param coinUrl  筹码面额：10  100  1k  10k
     * @param delay    基础延时
     * @return         筹码节点对象
     */
    private fun createChipAt(start: Point, label: String, coinUrl: String, delay: Long): ChipNode? {
        // Returns null for a label that addDesktop() never registered; without this check,
        // randomChipPoint() would fail on its !!.
        if (!chipRects.containsKey(label)) {
            return null
        }

        // Shadows the Point parameter with a float copy, used as the flight start.
        val start = PointF(start.x.toFloat(), start.y.toFloat())
        val end = randomChipPoint(label)

        val node = ChipNode(start, end, coinUrl)
        node.setLabel(label);
        node.setDelay(delay);
        return node
    }

    /**
     * 获取用户数字筹码对象
     * @param label    筹码坐落在的区域
     * @param delay    延迟
     * @param coinUrl  筹码面额：10  100  1k  10k
     * @return       筹码节点对象
     */
    private fun createChipRandom(label: String, delay: Long, coinUrl: String): ChipNode? {
        if (!chipRects.containsKey(label)) {
            return null
        }

        val end = randomChipPoint(label)

        // Start and end are the same random point, so the chip appears in place instead of flying
        // in.
        val node = ChipNode(end, end, coinUrl)
        node.setLabel(label);
        node.setDelay(delay);
        return node
    }
    /**
     * 筹码在区域随机点
     */
    private fun randomChipPoint(areaId: String): PointF {
        //获取筹码范围
        val rect = chipRects[areaId]!!
        //随机筹码的所在X坐标
        var left = rect.left
        // x is drawn from rect.left to rect.right − chipWidth so the chip stays inside the area.
        // Left 100, right 300 and chipWidth 60 give 100..240. If the rect is narrower than a chip,
        // the bounds swap. If right − chipWidth is not positive, x stays rect.left.
        val minLeft = left
        val maxLeft = rect.right - chipWidth
        if (maxLeft > 0) {
            left = if (maxLeft > minLeft) {
                //筹码左侧小于左边 右侧大于右边
                (minLeft..maxLeft).random()
            } else {
                //筹码左侧大于左边 右侧小于右边
                (maxLeft..minLeft).random()
            }
        }

        //随机筹码的所在Y坐标
        var top = rect.top
        val minTop = top
        // y only reaches down to bottom − half a chip, and it is randomised only when rect.top is
        // positive; otherwise it stays rect.top. The top already includes the 80 pixels that
        // addDesktop() adds.
        val maxTop = (rect.bottom - chipWidth / 2)
        if (minTop > 0) {
            top =  if (maxTop > minTop){
                //筹码顶部小于顶部 筹码底部大于底部
                (minTop..maxTop).random()
            }else{
                //筹码顶部大于顶部 筹码底部小于底部
                (maxTop..minTop).random()
            }
        }
        //随机筹码的所在位置
        return PointF(left.toFloat(), top.toFloat())
    }

    /**
     * Variant used for flyChip() end points: x keeps a full chip's margin on both sides, and y
     * stays a full chip above the bottom. Left 100, right 300 and chipWidth 60 give x in 160..240;
     * with right 200 the bounds swap to 140..160.
     */
    private fun randomMapPoint(areaId:String): PointF {
        //获取筹码范围
        val rect: Rect = chipRects[areaId]!!
        var left: Int = rect.left + chipWidth

        DebugLog.log("getMeMapRandomPoint left:" + rect.left + " right: " + rect.right + " top： " + rect.top + " bottom： " + rect.bottom + " chipImageWidth： " + chipWidth)

        val minleft: Int = rect.left + chipWidth * 1
        val maxleft = rect.right - chipWidth
        DebugLog.log("getMeMapRandomPoint minleft: $minleft  maxleft: $maxleft")
        if (maxleft > 0) {
            left = if (maxleft > minleft) {
                //筹码左侧小于左边 右侧大于右边
                (minleft..maxleft).random()
            } else {
                //筹码左侧大于左边 右侧小于右边
                (maxleft..minleft).random()
            }
        }

        var top: Int = rect.top
        val mintop: Int = rect.top
        val maxtop: Int = rect.bottom - chipWidth
        if (mintop > 0) {
             top = if (maxtop > mintop){
                //筹码顶部小于顶部 筹码底部大于底部
                (mintop..maxtop).random()
            }else {
                //筹码顶部大于顶部 筹码底部小于底部
                (maxtop..mintop).random()

            }
        }
        val point = PointF(left.toFloat(), top.toFloat())
        DebugLog.log("getMeMapRandomPoint randomLeft: $left top: $top")
        return point
    }

    /**
     * Start point for a flying chip. x is half a chip left of the view's right edge, in the screen
     * coordinates from getGlobalVisibleRect. y is chipWidth above the main canvas's bottom edge as
     * laid out in its parent.
     */
    fun getChipEndPoint(ivChip:View): Point {

        val rc = Rect()
        ivChip.getGlobalVisibleRect(rc);

        val targetXTest = rc.right - (chipWidth.div(2))
        val targetYTest = rouletteView!!.bottom - chipWidth
        return Point(targetXTest,targetYTest)
    }

    /**
     * 获取筹码图片
     * @param sprite    筹码名称 ：10  100  1k  10k
     * @return  筹码Bitmap对象
     */
    private fun getChipBitmap(sprite: String): Bitmap? {
        // The first lookup uses the raw sprite name. An unknown name such as "5" misses here, is
        // mapped to "10" below and gets the 10 chip's bitmap.
        if(bitmapCache[sprite] != null && bitmapCache[sprite]?.get() != null){
            return bitmapCache[sprite]?.get()
        }
        val selectedSprite:String = when (sprite) {
            "10k","100","1k" -> {
                sprite
            }
            else -> {
                "10"
            }
        }

        val drawableId: Int = when (selectedSprite) {
            "10k" -> {
                //10k筹码
                R.mipmap.ic_game_coin10k
            }
            "100" -> {
                //100筹码
                R.mipmap.ic_game_coin100
            }
            "1k" -> {
                //1k筹码
                R.mipmap.ic_game_coin1k
            }
            else -> {
                //默认10筹码
                R.mipmap.ic_game_coin10
            }
        }
        // Checks again under the mapped name, so a bitmap is decoded only when its entry is
        // missing or collected.
        var bitmap: Bitmap? = bitmapCache[selectedSprite]?.get()
        if (bitmap == null) {
            val res = context.resources
            bitmap = BitmapFactory.decodeResource(res, drawableId)
            bitmapCache[selectedSprite] = WeakReference(bitmap)
        }
        return bitmap
    }

    /**
     * 创建飞行筹码动画
     */
    private fun createFlyingChip(start: Point, areaRecordID: String, url: String): ChipNode {

        // The returned bitmap is not kept. The call only makes sure the cache holds it before
        // flyChip() asks for it again.
        getChipBitmap(url)
        // randomMapPoint() reads chipRects with !!, so areaRecordID must be registered. Unlike the
        // addChip() nodes, these nodes get no delay.
        val endPoint = randomMapPoint(areaRecordID)

        DebugLog.log("star X " + start.x + "  star Y " + start.y + "  end X " + endPoint.x + "  endY " + endPoint.y + "  prce " + url)
        val startPoint = PointF(start.x.toFloat(), start.y.toFloat())
        val end = PointF(endPoint.x, endPoint.y)

        val node = ChipNode(startPoint, end, url)
        node.setLabel(areaRecordID)

        return node
    }

    /**
     * Resting wheel drawn by prepare(): the background at the minPan position with no rotation. It
     * is stored in rotateBgObject, so the first spin removes it.
     */
    private fun showStaticRotate(){
        var bitmapSpinBg = bitmapCache["ic_game_roulette_rotate_bg"]?.get()
        if (bitmapSpinBg == null) {
            bitmapSpinBg = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_game_roulette_rotate_bg)
            bitmapCache["ic_game_roulette_rotate_bg"] = WeakReference(bitmapSpinBg)
        }
        rotateBgObject = DisplayObject();
        val r1 = bitmapSpinBg!!.width.div(2)
        val colorBg = BitmapDrawer(bitmapSpinBg);
        colorBg.setPivot(r1.toFloat(), r1.toFloat())

        val composeBg = rotateBgObject!!
        composeBg
            .compose(colorBg)
            .animate()
            .apply {
                transform(minPanX,minPanY,1f,1f)
                play()
            }

        rouletteView!!.addChild(composeBg)
    }
    /**
     *  展示转盘 赢钱旋转
     */
    private fun startWinSpin() {
        // Win animation. The background turns to 360 and back to 0, 1500 ms each way, while the
        // point object starts at 45 degrees and turns to 405 in 1000 ms. Its pivot and offsets are
        // computed as in startSpin().
        val r = context.resources
        var bitmapSpinBg = bitmapCache["ic_game_roulette_rotate_bg"]?.get()
        if (bitmapSpinBg == null) {
            bitmapSpinBg = BitmapFactory.decodeResource(r, R.mipmap.ic_game_roulette_rotate_bg)
            bitmapCache["ic_game_roulette_rotate_bg"] = WeakReference(bitmapSpinBg)
        }

        var bitmap = bitmapCache["ic_roulette_point"]?.get()
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(r, R.mipmap.ic_roulette_point)
            bitmapCache["ic_roulette_point"] = WeakReference(bitmap)
        }

        rotateBgObject = DisplayObject();
        val r1 = bitmapSpinBg!!.width.div(2)
        val colorBg = BitmapDrawer(bitmapSpinBg);
        colorBg.setPivot(r1.toFloat(), r1.toFloat())

        val composeBg = rotateBgObject!!
        composeBg
            .compose(colorBg)
            .animate()
            .apply {
                transform(minPanX,minPanY,1f,1f)
                rotateTo(1500,minPanX,minPanY,360f,Ease.LINEAR)
                rotateTo(1500,minPanX,minPanY,0f,Ease.LINEAR)
                play()
            }

        rouletteView!!.addChild(composeBg)

        val yPointOffset = bitmap!!.width * 0.15f

        pointObject = DisplayObject();
        val color = BitmapDrawer(bitmap);
        color.setPivot(r1.toFloat() * 4, (r1+minPanY) * 4)
        val pointOffsetX = (minPanX + r1/2 - yPointOffset)
        val pointOffsetY = (r1/2 + minPanY - bitmap.width/4)

        val composePoint = pointObject!!
        composePoint
            .compose(color)
            .animate()
            .apply {
                transform(pointOffsetX,pointOffsetY, 0.15f, 0.15f)
                rotation(45f)
                rotateTo(1000, pointOffsetX,pointOffsetY,360f + 45f , Ease.NONE)
                play()
            }

        rouletteView.addChild(composePoint)
    }


    /**
     * 加载筹码及筹码图片的映射
     */
    private fun initBitmaps() {
        //初始化
        chipRects = ArrayMap(9)
        //筹码图片缓存对象
        bitmapCache = HashMap<String, WeakReference<Bitmap>>()
        // The keys "10", "100", "1k" and "10k" are the names getChipBitmap() and addChip() use, so
        // these decodes become the first cache hits.
        val bitmap10 = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_game_coin10)
        bitmapCache["10"] = WeakReference(bitmap10)
        val res = context.resources
        val bitmap100 = BitmapFactory.decodeResource(res, R.mipmap.ic_game_coin100)
        bitmapCache["100"] = WeakReference(bitmap100)
        val bitmap1k = BitmapFactory.decodeResource(res, R.mipmap.ic_game_coin1k)
        bitmapCache["1k"] = WeakReference(bitmap1k)
        val bitmap10k = BitmapFactory.decodeResource(res, R.mipmap.ic_game_coin10k)
        bitmapCache["10k"] = WeakReference(bitmap10k)

        // chipWidth comes from the 10 chip alone. It sets the margins in both random-point helpers
        // and in getChipEndPoint().
        chipWidth = bitmap10.width;
    }

    /**
     * 停止旋转画布
     */
    fun stopObjects(){
        // Stops only the main canvas and leaves paused unchanged, so spinTo() and addChip() keep
        // running.
        rouletteView?.stopRendering()
    }

    fun resume() {
        // Restarts only the main canvas; the overlay is started again by the next spinTo().
        rouletteView?.startRendering()
        paused = false
    }

    /**
     * Only rouletteView rendering is stopped; paused gates spinTo and addChip.
     */
    fun pause() {
        rouletteView?.stopRendering()
        rouletteView?.stopRendering()
        paused = true
    }

    /**
     * 设置旋转画布的坐标轴
     * @param nPanX   旋转画布X坐标
     * @param nPanY    旋转画布Y坐标
     */
    fun setMinPanPosition(nPanX: Int,nPanY: Int){

        // Zero or negative values are ignored, so the defaults (0, 20) or the previous position
        // stay. The new values are read only by later spins and prepare().
        if(nPanX > 0){
            minPanX = nPanX.toFloat()
        }
        if(nPanY > 0){
            minPanY = nPanY.toFloat()
        }
        DebugLog.log("setMinPanPosition x=" + nPanX + "    y=" + nPanY)

    }

    /**
     * 转盘 移动到指定数值
     */
    fun spinTo(lastWinNum:Int){

        if (paused) return
        // degreeMap!! requires prepare() to have run first. A number missing from the map spins to 0.
        currentDegree = degreeMap!![lastWinNum] ?: 0f

        DebugLog.log("distanceDegree   " + currentDegree + "number  " + lastWinNum)

        // The ring goes on the overlay first, then the main canvas's background and point object
        // are replaced. Both steps read the currentDegree set just above.
        showTopIcon(currentDegree)
        removeObjectsAndStartSpin()

    }

    /**
     * 重置转盘画布 并展示赢钱旋转
     */
    fun resetSpin(){
        // Not gated by paused, unlike spinTo(). It swaps the spin objects for the win animation.
        rotateBgObject?.let {
            rouletteView?.removeChild(it)
        }
        pointObject?.let {
            rouletteView?.removeChild(it)
        }

        startWinSpin()

    }

    /**
     * 下注区域添加（修改）筹码显示范围
     * @param view        下注区域对象
     * @param key         下注区域ID
     */
    fun addDesktop(view:View,key: String) {
        val rect = Rect()
        // Bounds come from the view's left, top, right and bottom, which are relative to its
        // parent, with the top pushed down 80 pixels. Registering the same key again replaces its
        // rect.
        rect.set(view.left, view.top + 80, view.right, view.bottom)
        chipRects[key] = rect
    }

    /**
     *移动并删除筹码
     */
    fun collectChips(endPoint: Point,types:List<String>){
        // Delay grows by 10 ms per chip while it is at most 500. Chips get 10, 20, …, 510 ms, and
        // every later chip gets 510 ms.
        var delay = 0L
        val delayStep = 10
        // Iterates a copy of the display list because each chip is removed and re-added inside the
        // loop. Entries that are not ChipNode are skipped.
        for (display in rouletteView!!.displayList.toList()) {
            val base = display as? ChipNode ?: continue
            if (delay <= 500L)
            { // max delay 0.5 sec
                delay += delayStep
            }
            // Removing and then re-adding moves the chip to the end of the display list while its
            // collect animation runs.
            rouletteView?.removeChild(base)

            // Chips whose label is not in types pass removal as both callbacks. Chips in types
            // pass null first, so only the second callback removes them. Either way,
            // randomChipPoint() needs the label to still be registered.
            if(!types.contains(base.getLabel())){
                base
                    .animateCollect(
                        PointF(endPoint.x.toFloat(),endPoint.y.toFloat()),
                        randomChipPoint(base.getLabel()),
                        {
                            rouletteView.removeChild(base)
                        },
                        {
                            rouletteView.removeChild(base)
                        },
                        delay
                    );
            }else{
                base
                    .animateCollect(
                        PointF(endPoint.x.toFloat(),endPoint.y.toFloat()),
                        randomChipPoint(base.getLabel()),
                        null,
                        {
                            rouletteView.removeChild(base)
                        },
                        delay
                    );
            }

            rouletteView?.addChild(base)
        }
    }

    /**
     * 释放画布并清空缓存的图片和坐标轴
     */
    fun release(){
        // Both views are dereferenced with !!. Cached bitmaps are only dropped from the map, with
        // no recycle call.
        rouletteView!!.clear()
        roulettePanTextureView!!.clear()

        bitmapCache.clear()
        chipRects.clear()
        // After release, the chip rects must be registered again before addChip; bitmaps are
        // decoded again on demand.
        pause()
    }

    /**
     * 添加数字筹码
     * @param amount         下注额度
     * @param endPointKey    下注区域ID
     * @param chipStartPoint 起始坐标
     */
    fun addChip(amount: Long, endPointKey:String,chipStartPoint: Point?) {
        // A paused controller adds no chips.
        if (paused) {
            return
        }
        // delay carries over between denominations. For 12340 (1, 2, 3 and 4 chips) the delays are
        // 0 for the 10k chip, then 0 and 300, then 300, 600 and 1200, then 1200 for every 10 chip,
        // because delay is already 1000 or more.
        var delay = 0L
        //万位
        val tenThousands = amount / 10000 % 10
        //千位
        val thousands = amount / 1000 % 10
        //百位
        val hundreds = amount / 100 % 10
        //十位
        val tens = amount / 10 % 10

        // With a start point, chips fly from it into the area; without one, they appear at a
        // random spot inside it.
        val simpleBitmap = chipStartPoint!=null

        // Each digit from tens to ten-thousands gives that many chips. Units are dropped, 123456
        // gives 2 ten-thousand chips, and a zero or negative amount gives none.
        if (tenThousands >= 1) {
            for (i2 in 1..tenThousands) {
                if (delay < 1000) {
                    delay += stepDelay * (i2 - 1)
                }

                // node!! requires endPointKey to be registered through addDesktop; an
                // unknown key makes createChip* return null.
                val node = if(simpleBitmap)createChipAt(chipStartPoint!!, endPointKey, "10k", delay) else createChipRandom(endPointKey, delay, "10k")
                // The bitmap is fetched for each chip, so a collected cache entry is decoded
                // again.
                val bitmap: Bitmap? = getChipBitmap("10k")
                node!!.animateBitmap(bitmap);
                rouletteView!!.addChild(node)
            }

        }

        if (thousands >= 1) {
            for (i2 in 1..thousands) {
                if (delay < 1000) {
                    delay += stepDelay * (i2 - 1)
                }
                val node = if(simpleBitmap)createChipAt(chipStartPoint!!, endPointKey, "1k", delay) else createChipRandom(endPointKey, delay, "1k")

                val bitmap: Bitmap? = getChipBitmap("1k")
                node!!.animateBitmap(bitmap);
                rouletteView!!.addChild(node)
            }

        }

        if (hundreds >= 1) {
            for (i2 in 1..hundreds) {
                if (delay < 1000) {
                    delay += stepDelay * (i2 - 1)
                }
                val node = if(simpleBitmap)createChipAt(chipStartPoint!!, endPointKey, "100", delay) else createChipRandom(endPointKey, delay, "100")

                val bitmap: Bitmap? = getChipBitmap("100")
                node!!.animateBitmap(bitmap);
                rouletteView!!.addChild(node)
            }

        }
        if (tens >= 1) {
            for (i3 in 1..tens) {
                if (delay < 1000) {
                    delay += stepDelay * (i3 - 1)
                }
                val node = if(simpleBitmap)createChipAt(chipStartPoint!!, endPointKey, "10", delay) else createChipRandom(endPointKey, delay, "10")

                val bitmap: Bitmap? = getChipBitmap("10")
                node!!.animateBitmap(bitmap);
                rouletteView!!.addChild(node)
            }

        }
    }

    /**
     *  初始化转盘
     */
    fun prepare(){
        initDegreeMap()
        // The background is placed at the current minPan position, so setMinPanPosition must come
        // before prepare() to affect it.
        showStaticRotate()
    }

    /**
     * 添加筹码动画
     * @param amount 筹码额度
     * @param endPointKey 下注区域ID
     */
    fun flyChip(amount: Long,endPointKey:String){
        //万位
        val tenThousands = amount / 10000 % 10
        //千位
        val thousands = amount / 1000 % 10
        //百位
        val hundreds = amount / 100 % 10
        //十位
        val tens = amount / 10 % 10
        // When a rect is registered under "8", every node's X and Y are set to that rect's left
        // and bottom right after the node is added.
        val rect = chipRects["8"]
        // Unlike addChip(), this method is not gated by paused and sets no delay on its nodes.
        if (tenThousands >= 1) {
            for (i2 in 1..tenThousands) {

                // The start comes from the selector view for this denomination; a null map or a
                // missing key throws.
                val chip: View = viewMap!![10000.toLong()]!!
                val start = getChipEndPoint(chip)
                val node = createFlyingChip(start, endPointKey, "10k")

                val bitmap: Bitmap? = getChipBitmap("10k")
                node.animateBitmap(bitmap)
                rouletteView!!.addChild(node)
                if (rect != null) {
                    node.setX(rect.left.toFloat())
                    node.setY(rect.bottom.toFloat())
                }
            }
        }
        if (thousands >= 1) {
            for (i2 in 1..thousands) {

                val chip: View = viewMap!![1000.toLong()]!!
                val start = getChipEndPoint(chip)
                val node = createFlyingChip(start, endPointKey, "1k")

                val bitmap: Bitmap? = getChipBitmap("1k")
                node.animateBitmap(bitmap)
                rouletteView!!.addChild(node)
                if (rect != null) {
                    node.setX(rect.left.toFloat())
                    node.setY(rect.bottom.toFloat())
                }
            }

        }
        if (hundreds >= 1) {
            for (i2 in 1..hundreds) {

                val chip: View = viewMap!![100.toLong()]!!
                val start = getChipEndPoint(chip)
                val node = createFlyingChip(start, endPointKey, "100")

                val bitmap: Bitmap? = getChipBitmap("100")
                node.animateBitmap(bitmap)
                rouletteView!!.addChild(node)
                if (rect != null) {
                    node.setX(rect.left.toFloat())
                    node.setY(rect.bottom.toFloat())
                }
            }

        }
        if (tens >= 1) {
            for (i2 in 1..tens) {

                val chip: View = viewMap!![10.toLong()]!!
                val start = getChipEndPoint(chip)
                val node = createFlyingChip(start, endPointKey, "10")

                val bitmap: Bitmap? = getChipBitmap("10")
                node.animateBitmap(bitmap)
                rouletteView!!.addChild(node)
                if (rect != null) {
                    node.setX(rect.left.toFloat())
                    node.setY(rect.bottom.toFloat())
                }
            }

        }
    }


    companion object

}
