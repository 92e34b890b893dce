/*
 * Shows a three-reel slot display made of three RecyclerViews, each with its own JackpotAdapter
 * and reverse-laid-out JackpotLinearLayoutManger, with a RouletteTextureView on top for win-line
 * images. A caller passes nine result ids and a list of win codes through setResult. applyResult
 * rebuilds the adapters and hands each reel its three ids. If no spin is running, it notifies the
 * listener and smooth-scrolls all reels. When the third reel's scroll becomes idle, the texture
 * view starts rendering, the stored codes are drawn and their reel items animated, and the
 * listener hears that the scroll finished. isRunning and pendingLine carry state between these
 * steps, and resetAdapters clears the drawings and pending codes before each new result.
 */
package com.jalnorex.live.game.jackpot.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.JackpotProduct
import com.jalnorex.live.game.base.library.DisplayObject
import com.jalnorex.live.game.base.library.RouletteTextureView
import com.jalnorex.live.game.base.library.drawer.BitmapDrawer
import java.util.Collections

class JackpotView : RelativeLayout {

    /**
     * Assigned from the inflated layout in initViews; the rest of the class dereferences these
     * with !!, so they must stay non-null after construction.
     */
    var recycler1: RecyclerView? = null
    var recycler2: RecyclerView? = null
    var recycler3: RecyclerView? = null
    var textureView: RouletteTextureView? = null

    /**
     * Set when applyResult starts a scroll and cleared only when the third reel's scroll goes
     * idle. While true, new results update the reels without starting another scroll or calling
     * onResultReady.
     */
    private var isRunning = false
    private var isStop = false
    private var soundListener: JackpotListener? = null

    /**
     * Created lazily by getData and then reused: later calls reshuffle this same list rather than
     * rebuilding it.
     */
    private var data: MutableList<JackpotProduct>? = null
    /**
     * Index i belongs to the reel at index i; each manager gets a different setScrollSpeed value
     * in setupRecyclers.
     */
    var scrollSpeedLinearLayoutManger = arrayOfNulls<JackpotLinearLayoutManger>(3)
    /**
     * Rebuilt by resetAdapters for every result, so an adapter reference taken before a result is
     * not the one attached afterward.
     */
    private val adapters = arrayOfNulls<JackpotAdapter>(3)
    /**
     * Win codes waiting to be drawn. setResult fills it after the reset, and it is read when the
     * third reel stops. Only resetAdapters clears it, so it is not emptied after drawing.
     */
    private val pendingLine = ArrayList<Int>(21)

    /**
     * Every constructor ends in initViews, so the reels, adapters and scroll listener exist as
     * soon as the view is built.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflating with this as the root attaches the layout's children directly, which the
        // findViewById calls below depend on.
        RelativeLayout.inflate(context, R.layout.layout_jackpot_view, this)

        recycler1 = findViewById(R.id.recycler_1)
        recycler2 = findViewById(R.id.recycler_2)
        recycler3 = findViewById(R.id.recycler_3)
        textureView = findViewById(R.id.texture_line)

        // Must run after the lookups above, since setupRecyclers dereferences all three reels with
        // !!.
        setupRecyclers(context)
    }

    private fun setupRecyclers(context: Context) {
        // reverseLayout is set on every manager before any of them is attached to a reel.
        for (i in scrollSpeedLinearLayoutManger.indices) {
            scrollSpeedLinearLayoutManger[i] = JackpotLinearLayoutManger(context)
            scrollSpeedLinearLayoutManger[i]!!.reverseLayout = true
        }
        scrollSpeedLinearLayoutManger[0]!!.setScrollSpeed(0.1f)
        scrollSpeedLinearLayoutManger[1]!!.setScrollSpeed(0.2f)
        scrollSpeedLinearLayoutManger[2]!!.setScrollSpeed(0.3f)

        recycler1!!.layoutManager = scrollSpeedLinearLayoutManger[0]
        recycler2!!.layoutManager = scrollSpeedLinearLayoutManger[1]
        recycler3!!.layoutManager = scrollSpeedLinearLayoutManger[2]

        // getData returns the same list each time, reshuffled in place before each of the three
        // adapters is built.
        for (i in 0..2) {
            adapters[i] = JackpotAdapter(context, getData())
        }

        recycler1!!.adapter = adapters[0]
        recycler2!!.adapter = adapters[1]
        recycler3!!.adapter = adapters[2]

        // One ItemDecoration instance is shared by all three reels. The check reads only
        // recycler1's count, which matches the other two because this block decorates all three at
        // once.
        if (recycler1!!.itemDecorationCount == 0) {
            val itemDecoration = ItemDecoration(context, 0, 0f, 0f)
            recycler1!!.addItemDecoration(itemDecoration)
            recycler2!!.addItemDecoration(itemDecoration)
            recycler3!!.addItemDecoration(itemDecoration)
        }

        // Only the third reel's listener ends a spin; the idle states of the first two reels are
        // not observed.
        recycler3!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // On idle, rendering resumes before the win codes are drawn, and then the listener
                // hears onScrollFinished. isRunning is cleared last, so the next applyResult can
                // start a new scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isStop) isStop = true

                    textureView!!.startRendering()
                    drawPendingLine()
                    soundListener?.onScrollFinished()
                    isRunning = false
                }
            }
        })
    }

    /**
     * Every adapter is given position 61 before the scroll begins, and every reel then
     * smooth-scrolls to 62, one past it. The scroll is asynchronous; its end is seen only through
     * the third reel's idle callback.
     */
    private fun scrollToResult() {
        adapters[0]!!.setCurrentPosition(61)
        adapters[1]!!.setCurrentPosition(61)
        adapters[2]!!.setCurrentPosition(61)

        recycler1!!.smoothScrollToPosition(62)
        recycler2!!.smoothScrollToPosition(62)
        recycler3!!.smoothScrollToPosition(62)
    }

    /**
     * Tears down the previous spin: clears the win-line drawings, has each old adapter remove its
     * named products, then empties each reel's view pool before the new adapters are attached.
     */
    private fun resetAdapters() {
        textureView?.clear()
        adapters[0]!!.removeNamedProducts()
        adapters[1]!!.removeNamedProducts()
        adapters[2]!!.removeNamedProducts()
        recycler1!!.recycledViewPool.clear()
        recycler2!!.recycledViewPool.clear()
        recycler3!!.recycledViewPool.clear()
        // New adapters are built from freshly shuffled data, with each getData call reshuffling
        // the shared list again.
        for (i in 0..2) {
            adapters[i] = JackpotAdapter(context, getData())
        }
        recycler1!!.adapter = adapters[0]
        recycler2!!.adapter = adapters[1]
        recycler3!!.adapter = adapters[2]

        // Because this clears the pending codes, setResult must store its codes after calling
        // applyResult.
        pendingLine.clear()
    }

    private fun drawPendingLine() {
        // Nothing is drawn when no codes are pending, for example after applyResult is called
        // directly or setResult gets an empty line list.
        if (pendingLine.size == 0) return
        drawWinLine(pendingLine)
    }

    // Draws the line image for every win code in the list and animates the matching item of each reel;
    // some lines reuse one image shifted down by 62dp or 124dp.
    private fun drawWinLine(intList: List<Int>) {
        // Each code is tested on its own, so a list holding 123 and 159 adds two display objects
        // and makes two animate calls on each adapter. Unmatched codes are ignored, and a repeated
        // code draws only once.
        if (intList.contains(123)) {
            val horTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_123)
            val horTlDrawer = BitmapDrawer(horTlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(horTlDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            // 123 calls animateNext on all three adapters, 456 calls animateCurrent and 789 calls
            // animatePrevious. These three codes share one image at offsets of 0, 62dp and 124dp.
            adapters[0]!!.animateNext()
            adapters[1]!!.animateNext()
            adapters[2]!!.animateNext()
        }
        if (intList.contains(456)) {
            // Converts dp to pixels with rounding: at density 2.0, 62 * 2.0 + 0.5 = 124.5, which
            // truncates to 124 px.
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val horMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_123)
            val horMlDrawer = BitmapDrawer(horMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(horMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(789)) {
            // At density 3.0, 124 * 3.0 + 0.5 = 372.5 gives 372 px, twice the 186 px that the 62dp
            // shift gives at that density.
            val lineHorMoveDist = (resources.displayMetrics.density * 124 + 0.5f).toInt()
            val horBlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_123)
            val horBlDrawer = BitmapDrawer(horBlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(horBlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animatePrevious()
        }
        // From here on the adapters may get different animate calls. For 159, the first adapter
        // gets next, the second current and the third previous.
        if (intList.contains(159)) {
            val cornerTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_159)
            val cornerTlDrawer = BitmapDrawer(cornerTlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerTlDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(357)) {
            val cornerBlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_357)
            val cornerBlDrawer = BitmapDrawer(cornerBlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerBlDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            // The calls here run in reverse adapter order, third reel first, but each adapter
            // still gets exactly one call.
            adapters[2]!!.animateNext()
            adapters[1]!!.animateCurrent()
            adapters[0]!!.animatePrevious()
        }
        if (intList.contains(129)) {
            val cornerTmBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_129)
            val cornerTmDrawer = BitmapDrawer(cornerTmBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerTmDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[1]!!.animateNext()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(189)) {
            val cornerTmBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_189)
            val cornerTmDrawer = BitmapDrawer(cornerTmBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerTmDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(237)) {
            val cornerBmBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_237)
            val cornerBmDrawer = BitmapDrawer(cornerBmBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerBmDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animateNext()
            adapters[2]!!.animateNext()
        }
        if (intList.contains(378)) {
            val cornerBmBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_783)
            val cornerBmDrawer = BitmapDrawer(cornerBmBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(cornerBmDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animateNext()
        }
        // 246 and 579 use the same image, with 579 shifted down 62dp. The same pairing holds for
        // 135/468, 126/459, 345/678, 156/489 and 234/567, where the first code of each pair gets
        // no vertical shift.
        if (intList.contains(246)) {
            val vTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_426)
            val vTlDrawer = BitmapDrawer(vTlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(vTlDrawer).animate()
            composer.transform(0f, 0f, 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animateNext()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(579)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val vMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_426)
            val vMlDrawer = BitmapDrawer(vMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(vMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(135)) {
            val triTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_153)
            val triTlDrawer = BitmapDrawer(triTlBitmap)
            val displayObject = DisplayObject()
            // No transform is applied before play here, unlike the unshifted codes above that pass
            // transform(0f, 0f, 1f, 1f).
            displayObject.compose(triTlDrawer).animate().play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[2]!!.animateNext()
            adapters[1]!!.animateCurrent()
        }
        if (intList.contains(468)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val triMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_153)
            val triMlDrawer = BitmapDrawer(triMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(triMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(126)) {
            val triTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_126)
            val triTlDrawer = BitmapDrawer(triTlBitmap)
            val displayObject = DisplayObject()
            displayObject.compose(triTlDrawer).animate().play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[1]!!.animateNext()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(459)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val triMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_126)
            val triMlDrawer = BitmapDrawer(triMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(triMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(345)) {
            val triBlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_453)
            val triBlDrawer = BitmapDrawer(triBlBitmap)
            val displayObject = DisplayObject()
            displayObject.compose(triBlDrawer).animate().play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animateNext()
        }
        if (intList.contains(678)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val triMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_453)
            val triMlDrawer = BitmapDrawer(triMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(triMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(156)) {
            val triTlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_156)
            val triTlDrawer = BitmapDrawer(triTlBitmap)
            val displayObject = DisplayObject()
            displayObject.compose(triTlDrawer).animate().play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateNext()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animateCurrent()
        }
        if (intList.contains(489)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val triMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_156)
            val triMlDrawer = BitmapDrawer(triMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(triMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animatePrevious()
            adapters[2]!!.animatePrevious()
        }
        if (intList.contains(234)) {
            val triBlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_423)
            val triBlDrawer = BitmapDrawer(triBlBitmap)
            val displayObject = DisplayObject()
            displayObject.compose(triBlDrawer).animate().play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animateCurrent()
            adapters[1]!!.animateNext()
            adapters[2]!!.animateNext()
        }
        if (intList.contains(567)) {
            val lineHorMoveDist = (resources.displayMetrics.density * 62 + 0.5f).toInt()
            val triMlBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_jackpot_line_423)
            val triMlDrawer = BitmapDrawer(triMlBitmap)
            val displayObject = DisplayObject()
            val composer = displayObject.compose(triMlDrawer).animate()
            composer.transform(0f, lineHorMoveDist.toFloat(), 1f, 1f)
            composer.play()
            textureView!!.addChild(displayObject)
            adapters[0]!!.animatePrevious()
            adapters[1]!!.animateCurrent()
            adapters[2]!!.animateCurrent()
        }
    }

    /**
     * Builds the nine products once, each with an image resource and an id from 1 to 9. It then
     * shuffles the list in place on every call and returns that same object, so a caller still
     * holding the list sees its order change on the next call.
     */
    fun getData(): List<JackpotProduct> {
        if (data == null) {
            data = ArrayList()
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_waterlemon, 1))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_grape, 2))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_orange, 3))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_cherry, 4))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_kiwi, 5))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_strawberry, 6))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_wild, 7))
            data!!.add(JackpotProduct(R.mipmap.ic_fruit_line_free, 8))
            data!!.add(JackpotProduct(R.drawable.jackpot_animation, 9))
        }
        Collections.shuffle(data!!)
        return data!!
    }

    /**
     * Halts the scrolls of all three reels and the texture rendering; isRunning, pendingLine and
     * the adapters are left untouched.
     */
    fun stopSpinning() {
        recycler1!!.stopScroll()
        recycler2!!.stopScroll()
        recycler3!!.stopScroll()
        textureView!!.stopRendering()
    }

    /**
     * Order matters: applyResult resets the adapters, which empties pendingLine, so the codes are
     * copied in only afterward. If ids does not hold nine entries, applyResult returns early but
     * the codes are still stored.
     */
    fun setResult(ids: List<Int>, line: List<Int>) {
        applyResult(ids)
        pendingLine.clear()
        pendingLine.addAll(line)
    }

    /**
     * Reel index n (0 to 2) receives ids[n], ids[n + 3] and ids[n + 6]; for example, ids[4] goes
     * to the second adapter along with ids[1] and ids[7]. Any other list size returns without
     * touching the reels.
     */
    fun applyResult(ids: List<Int>) {
        if (ids.size != 9) return

        resetAdapters()
        adapters[0]!!.prependWinners(ids[0], ids[3], ids[6])
        adapters[1]!!.prependWinners(ids[1], ids[4], ids[7])
        adapters[2]!!.prependWinners(ids[2], ids[5], ids[8])

        // During a running spin, the new adapters receive the winners, but no scroll starts and
        // onResultReady is not sent. The current spin's idle callback still draws pendingLine.
        if (!isRunning) {
            isRunning = true
            soundListener?.onResultReady()
            scrollToResult()
        }
    }

    /**
     * Passing null detaches the listener; both callbacks are invoked through safe calls.
     */
    fun setSoundListener(soundListener: JackpotListener?) {
        this.soundListener = soundListener
    }

    /**
     * onResultReady fires just before the scroll starts; onScrollFinished fires after the third
     * reel stops and the pending codes are drawn.
     */
    interface JackpotListener {
        fun onScrollFinished()
        fun onResultReady()
    }
}
