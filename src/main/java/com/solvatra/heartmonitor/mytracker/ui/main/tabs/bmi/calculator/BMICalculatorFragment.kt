/*
 * Reads weight and height text, checks its format, computes BMI to one decimal and publishes it
 * through App.getInstance() as bmiValue, with a weight title and a height subtitle, then moves
 * BMIFragment.viewPager to page 1. The shown height mode is taken from the cm field's visibility.
 * Three mutable fields carry state between this class, its nested UnitToggleAction and the two
 * weight listeners: useMetric picks the weight unit, while useFeetInches and heightCm record the
 * height mode and the last centimetre value. A mode switch validates the fields in view first and
 * leaves everything unchanged on bad input.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.calculator

import android.view.View
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiCalculatorBinding
import com.solvatra.heartmonitor.mytracker.endsWithDot
import com.solvatra.heartmonitor.mytracker.hasMultipleDots
import com.solvatra.heartmonitor.mytracker.isEmptyString
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.startsWithDot
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.BMIFragment
import java.util.Locale
import kotlin.math.floor

class BMICalculatorFragment : BaseFragment<BMICalculatorViewModel, FragmentBmiCalculatorBinding>() {
    companion object{
        const val DEFAULT_INDEX = 0
    }
    override fun getViewModelClass(): Class<BMICalculatorViewModel> {
        return BMICalculatorViewModel::class.java
    }

    override fun getResourceLayout(): Int
        = R.layout.fragment_bmi_calculator

    override fun setupData() {

    }
    /**
     * Centimetre value saved when switching to feet and inches, and read back when switching to
     * cm; 0.0 until the first switch.
     */
    var heightCm = 0.0
    /**
     * True after switching to feet and inches; it picks the subtitle format.
     */
    var useFeetInches=false
    /**
     * True while edtWei holds kilograms; when false the field is pounds and bmi divides it by 2.2
     * first.
     */
    var useMetric = true

    override fun setupViews() {
        //chuyen doi bmi voi thuoc
        dataBinding.btnToKilograms.setOnClickListener(ToKilogramsClickListener(this))
        dataBinding.btnToPounds.setOnClickListener(ToPoundsClickListener(this))
        // Khi chuyen qua lai giua cac don vi chieu cao
        dataBinding.tvHeiCm.setOnClickAction(UnitToggleAction(0,this))
        dataBinding.tvHeiFtIn.setOnClickAction(UnitToggleAction(1,this))

        // Khi an nut caculate
        dataBinding.tvCalculate.setOnClickAction{
            // All four fields are read in every mode; only the ones shown are validated.
            val weightInput= dataBinding.edtWei.text.toString()
            val heightCmInput= dataBinding.edtHeiCm.text.toString()
            val heightFeetInput=dataBinding.edtHeiFt.text.toString()
            val heightInchesInput=dataBinding.edtHeiIn.text.toString()
            //check cai nao dang show
            if(dataBinding.edtHeiCm.visibility == View.VISIBLE){
                // Rejected are empty text, a leading or trailing dot, or more than one dot.
                if(isInvalidInput(weightInput)|| isInvalidCm(heightCmInput)){
                    Toast.makeText(requireContext(),getString(R.string.not_invalid),Toast.LENGTH_SHORT).show()
                }else{
                    // Centimetres become metres: 70 kg and 175 cm give 70 / 1.75² = 70 / 3.0625 =
                    // 22.86, shown as 22.9.
                    App.getInstance().bmiValue.value = bmi(weightInput, heightCmInput.toDouble()/100)
                    // The weight text is published as typed, with the unit suffix taken from
                    // useMetric.
                    if(useMetric) App.getInstance().title.value="${weightInput}Kg" else App.getInstance().title.value="${weightInput}Ib"
                    if(useFeetInches) App.getInstance().subtitle.value =  "${heightFeetInput}ft ${heightInchesInput}in" else App.getInstance().subtitle.value = "${heightCmInput}cm"
                    //Chuyen viewPager qua result
                    BMIFragment.viewPager?.currentItem =1
                }
            }else{
                if(isInvalidInput(weightInput)||isInvalidFeet(heightFeetInput)||isInvalidInches(heightInchesInput)){
                    Toast.makeText(requireContext(),getString(R.string.not_invalid),Toast.LENGTH_SHORT).show()
                }else{
                    // Feet times 30.48 plus inches times 2.54 gives centimetres: 5 ft 9 in is
                    // 152.4 + 22.86 = 175.26 cm, so 1.7526 m.
                    App.getInstance().bmiValue.value = bmi(weightInput, (heightFeetInput.toDouble()*30.48 + heightInchesInput.toDouble()*2.54)/100)
                    if(useMetric) App.getInstance().title.value = "${weightInput}Kg" else App.getInstance().title.value = "${weightInput}Ib"
                    if(useFeetInches) App.getInstance().subtitle.value =  "${heightFeetInput}ft ${heightInchesInput}in" else App.getInstance().subtitle.value = "${heightCmInput}cm"
                    //Chuyen viewPager qua result
                    BMIFragment.viewPager?.currentItem =1
                }
            }
        }

    }
    /**
     * BMI from the weight field (kilograms while useMetric, else pounds / 2.2) and a height in
     * metres. Locale.US keeps a dot as decimal separator so the result can be parsed back.
     */
    private fun bmi(weightInput: String, heightM: Double): Double =
        String.format(
            Locale.US,
            "%.1f",
            ((if (useMetric) weightInput.toDouble() else weightInput.toDouble()/2.2)/heightM.let { it * it }))
            .toDouble()
    /**
     * Passed as a function to setOnClickAction. When the check on the fields in view fails, it
     * shows a toast and keeps the current mode.
     */
    private class UnitToggleAction(private val index : Int,private val calculator: BMICalculatorFragment): (View?) -> Unit{
        override fun invoke(view: View?) {
            when(index){
                0->{
                    val heightFeet = calculator.dataBinding.edtHeiFt.text.toString()
                    val heightInches=calculator.dataBinding.edtHeiIn.text.toString()
                    if(calculator.isInvalidFeet(heightFeet)|| calculator.isInvalidInches(heightInches)){
                        Toast.makeText(calculator.requireContext(),calculator.getString(R.string.not_invalid),Toast.LENGTH_SHORT).show()
                    }else{
                        // The tapped label gets the selected border and dark text; the other label
                        // is dimmed and loses its background.
                        view?.setBackgroundResource(R.drawable.border_text_select)
                        calculator.dataBinding.tvHeiCm.setTextColor(calculator.context!!.getColor(R.color.color_323232))
                        calculator.dataBinding.tvHeiFtIn.setTextColor(calculator.context!!.getColor(R.color.color_424242_50))
                        calculator.dataBinding.tvHeiFtIn.background=null
                        calculator.dataBinding.llHeiFt.visibility=View.GONE
                        calculator.dataBinding.edtHeiCm.visibility=View.VISIBLE
                        // Because 12 × 2.54 = 30.48, the expression cancels to heightCm itself up
                        // to floating-point rounding; with 175 it is 14.98 + 160.02 = 175.0. So
                        // the cm field shows the value saved when cm mode was left, not one read
                        // from the feet and inch fields.
                        calculator.dataBinding.edtHeiCm.setText((((calculator.heightCm/2.54)-(12*(calculator.heightCm*0.03)))*2.54+(0.03*calculator.heightCm*30.48)).toString())
                        calculator.useFeetInches=false
                    }
                }
                1->{
                    // This local shadows the heightCm field; the field is set below.
                    val heightCm=calculator.dataBinding.edtHeiCm.text.toString()
                    if(calculator.isInvalidCm(heightCm)){
                        Toast.makeText(calculator.requireContext(),calculator.getString(R.string.not_invalid),Toast.LENGTH_SHORT).show()
                    }else{
                        view?.setBackgroundResource(R.drawable.border_text_select)
                        calculator.dataBinding.tvHeiFtIn.setTextColor(calculator.context!!.getColor(R.color.color_323232))
                        calculator.dataBinding.tvHeiCm.setTextColor(calculator.context!!.getColor(R.color.color_424242_50))
                        calculator.dataBinding.tvHeiCm.background=null
                        calculator.dataBinding.llHeiFt.visibility=View.VISIBLE
                        calculator.dataBinding.edtHeiCm.visibility=View.GONE
                        // Whole feet from cm / 30.48, e.g. 175 gives 5.74, so 5.
                        calculator.dataBinding.edtHeiFt.setText(floor(calculator.dataBinding.edtHeiCm.text.toString().toDouble()/30.48).toInt().toString())
                        val heightCmValue = calculator.dataBinding.edtHeiCm.text.toString().toDouble()
                        // Inches are the total (175 / 2.54 = 68.90) minus 12 times the whole feet,
                        // so 0 to 11.
                        calculator.dataBinding.edtHeiIn.setText(floor(heightCmValue/2.54 - 12*floor(heightCmValue/30.48).toInt()).toInt().toString())
                        // Saved so that switching back to centimetres can restore it.
                        calculator.heightCm = (calculator.dataBinding.edtHeiCm.text.toString().toDouble())
                        calculator.useFeetInches=true
                    }
                }
            }
        }
    }
    /**
     * Public because the weight unit listeners call it. Only the text form is checked: empty, a
     * leading or trailing dot, or several dots.
     */
    fun isInvalidInput(s: String) : Boolean{
        return isEmptyString(s) || startsWithDot(s) || endsWithDot(s) || hasMultipleDots(s)
    }
    /**
     * Same check as isInvalidInput; kept private for the height fields.
     */
    private fun isInvalidFeet(s: String) : Boolean{
        return isEmptyString(s) || startsWithDot(s) || endsWithDot(s) || hasMultipleDots(s)
    }
    private fun isInvalidInches(s: String) : Boolean{
        return isEmptyString(s) || startsWithDot(s) || endsWithDot(s) || hasMultipleDots(s)
    }
    private fun isInvalidCm(s: String) : Boolean{
        return isEmptyString(s) || startsWithDot(s) || endsWithDot(s) || hasMultipleDots(s)
    }
}
