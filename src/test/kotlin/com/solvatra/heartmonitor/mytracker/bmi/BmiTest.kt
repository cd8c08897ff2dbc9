/*
 * Drives the BMI tab of MainActivity through its views: typing weight and height, switching units,
 * calculating and recalculating. The tab's ViewPager shows input on page 0 and the result on page
 * 1. A result's level colours the value text, the indicator and the border of the recalculate
 * button. Every test opens the tab fresh in @Before, and resetAppState clears statics afterwards.
 */
package com.solvatra.heartmonitor.mytracker.bmi

import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BmiTest {
    private lateinit var main: MainActivity
    private val pager get() = main.findViewById<ViewPager>(R.id.view_pager)

    @Before fun openBmiTab() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.ll_bmi)
    }

    @After fun tearDown() = resetAppState()

    /**
     * Runs main-looper work due within 400 ms before the click, then drains whatever the click
     * posted, so the views reflect the click when the helper returns.
     */
    private fun click(id: Int) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        main.findViewById<View>(id).performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun type(id: Int, value: String) = main.findViewById<EditText>(id).setText(value)
    private fun calculate(weight: String, heightCm: String) {
        type(R.id.edt_wei, weight)
        type(R.id.edt_hei_cm, heightCm)
        click(R.id.tv_calculate)
    }

    /**
     * Assumes color_level_1 onward and border_tv_recalculate_level_01 onward have consecutive
     * resource ids in level order, so level n is the first id plus n - 1.
     */
    private fun assertLevel(level: Int) {
        val colour = main.getColor(R.color.color_level_1 + level - 1)
        assertEquals(colour, main.findViewById<TextView>(R.id.tv_bmi_value).currentTextColor)
        assertEquals(colour, (main.findViewById<View>(R.id.level_indicator).background as ColorDrawable).color)
        assertEquals(R.drawable.border_tv_recalculate_level_01 + level - 1,
            shadowOf(main.findViewById<View>(R.id.tv_recalculate).background).createdFromResId)
    }

    @Test
    fun calculateShowsTheResultAndRecalculateResets() {
        assertEquals(0, pager.currentItem)
        val swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        // A touch is neither intercepted nor handled, so the pager cannot be swiped; only the
        // buttons change pages.
        assertFalse(pager.onInterceptTouchEvent(swipe) || pager.onTouchEvent(swipe))

        // 70 kg and 175 cm: 70 / 1.75² = 22.857, shown as 22.9, which falls in level 4.
        calculate("70", "175")
        assertEquals(1, pager.currentItem)
        assertEquals("22.9", text(R.id.tv_bmi_value))
        assertLevel(4)
        assertEquals("70Kg | 175cm", text(R.id.tv_bmi_label))

        click(R.id.tv_recalculate)
        assertEquals(0, pager.currentItem)
        // Recalculate clears the result to 0.0, empties the weight and height in the label and
        // sets the app-wide bmiValue back to 0.
        assertEquals("0.0", text(R.id.tv_bmi_value))
        assertEquals(" | ", text(R.id.tv_bmi_label))
        assertEquals(0.0, App.getInstance().bmiValue.value!!, 0.0)

        // The button above the pager toggles between the two pages and its two labels.
        click(R.id.btn_calculator)
        assertEquals(1 to main.getString(R.string.recalculate), pager.currentItem to text(R.id.btn_calculator))
        click(R.id.btn_calculator)
        assertEquals(0 to main.getString(R.string.calculate), pager.currentItem to text(R.id.btn_calculator))
    }

    @Test
    fun bandBordersOfTheRoundedValue() {
        // With a height of 100 cm the value is the weight, rounded to one decimal.
        for ((weight, level) in listOf("16" to 1, "16.04" to 1, "16.06" to 2, "16.9" to 2, "17" to 3,
            "18.4" to 3, "18.5" to 4, "24.9" to 4, "25" to 5, "29.9" to 5, "30" to 6, "34.9" to 6,
            "35" to 7, "39.9" to 7, "40" to 8)) {
            // Levels by rounded value: up to 16.0 is 1, 16.1 to 16.9 is 2, 17 to 18.4 is 3, 18.5
            // to 24.9 is 4, 25 to 29.9 is 5, 30 to 34.9 is 6, 35 to 39.9 is 7, and 40 up is 8. The
            // pair 16.04 and 16.06 shows the band is chosen after rounding.
            calculate(weight, "100")
            assertEquals(String.format(Locale.US, "%.1f", weight.toDouble()), text(R.id.tv_bmi_value))
            assertLevel(level)
        }
    }

    @Test
    fun invalidInputIsRefusedAndStays() {
        // An empty field, a dot with no digit before or after it, and two dots are each refused
        // with a toast, and the pager stays on the input page.
        for (weight in listOf("", ".5", "70.", "7.0.1")) {
            ShadowToast.reset()
            calculate(weight, "175")
            assertEquals(main.getString(R.string.not_invalid), ShadowToast.getTextOfLatestToast())
            assertEquals(0, pager.currentItem)
        }
        // Switching to pounds leaves the refused text untouched instead of converting it.
        click(R.id.btn_to_pounds)
        assertEquals("7.0.1", text(R.id.edt_wei))
    }

    @Test
    fun unitSwitchesConvertTheFields() {
        type(R.id.edt_wei, "70")
        click(R.id.btn_to_kilograms)
        assertEquals("70", text(R.id.edt_wei))
        // 70 kg × 2.2 = 154.0 lb; pressing the active unit again converts nothing.
        click(R.id.btn_to_pounds)
        assertEquals("154.0", text(R.id.edt_wei))
        assertEquals(main.getColor(R.color.color_323232), main.findViewById<TextView>(R.id.btn_to_pounds).currentTextColor)
        assertEquals(main.getColor(R.color.color_424242_50), main.findViewById<TextView>(R.id.btn_to_kilograms).currentTextColor)
        assertNull(main.findViewById<View>(R.id.btn_to_kilograms).background)
        click(R.id.btn_to_pounds)
        assertEquals("154.0", text(R.id.edt_wei))
        // Back in kilograms, 154.0 / 2.2 gives 70 up to floating-point error, hence the tolerance.
        click(R.id.btn_to_kilograms)
        assertEquals(70.0, text(R.id.edt_wei).toDouble(), 1e-9)

        type(R.id.edt_hei_cm, "175")
        // 175 cm / 30.48 = 5.74, so 5 ft; the remaining 22.6 cm / 2.54 = 8.9, cut to 8 in.
        click(R.id.tv_hei_ft_in)
        assertEquals(View.GONE, main.findViewById<View>(R.id.edt_hei_cm).visibility)
        assertEquals("5" to "8", text(R.id.edt_hei_ft) to text(R.id.edt_hei_in))
        // Recomputed from 5 ft 8 in = 172.72 cm: 70 / 1.7272² = 23.46, shown as 23.5. The weight
        // shows as 70.0 because of the round trip through pounds.
        click(R.id.tv_calculate)
        assertEquals("70.0Kg | 5ft 8in", text(R.id.tv_bmi_label))
        assertEquals("23.5", text(R.id.tv_bmi_value))

        // pounds are divided by 2.2; feet and inches go through 30.48 and 2.54
        click(R.id.tv_recalculate)
        click(R.id.btn_to_pounds)
        type(R.id.edt_wei, "150")
        type(R.id.edt_hei_ft, "5")
        type(R.id.edt_hei_in, "6")
        // 150 lb / 2.2 = 68.18 kg and 5 ft 6 in = 167.64 cm, so 68.18 / 1.6764² = 24.26, shown as
        // 24.3, in level 4.
        click(R.id.tv_calculate)
        assertEquals("150Ib | 5ft 6in" to "24.3", text(R.id.tv_bmi_label) to text(R.id.tv_bmi_value))
        assertLevel(4)
        click(R.id.tv_recalculate)
        click(R.id.tv_hei_cm)
        // The centimetre field comes back as 175, not 167.64, the centimetre value of 5 ft 6 in.
        assertEquals(175.0, text(R.id.edt_hei_cm).toDouble(), 1e-9)
        // 68.18 kg over 1.40² = 1.96 gives 34.79, shown as 34.8, the top of level 6.
        calculate("150", "140")
        assertEquals("150Ib | 140cm" to "34.8", text(R.id.tv_bmi_label) to text(R.id.tv_bmi_value))
        assertLevel(6)
        // whole feet from cm / 30.48, inches 0 to 11
        click(R.id.tv_recalculate)
        type(R.id.edt_hei_cm, "183")
        click(R.id.tv_hei_ft_in)
        // 183 / 30.48 = 6.004 gives 6 ft, and the 0.12 cm left over is 0 in.
        assertEquals("6" to "0", text(R.id.edt_hei_ft) to text(R.id.edt_hei_in))
    }
}
