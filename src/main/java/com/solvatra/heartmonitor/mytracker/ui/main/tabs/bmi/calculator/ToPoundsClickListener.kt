/*
 * Switches the weight entry to pounds once the field passes the calculator's isInvalidInput check.
 * The tapped button is highlighted, and the kilogram button is dimmed and loses its background.
 * The value is multiplied by 2.2 only when it was in kilograms, and then useMetric is cleared so
 * that bmi divides the field by 2.2 before computing.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.calculator

import android.view.View
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.R

class ToPoundsClickListener(private val calculator: BMICalculatorFragment) : View.OnClickListener{
        override fun onClick(v: View?) {

                // On a bad entry the unit and highlight stay as they were and only a toast shows.
                if(calculator.isInvalidInput(calculator.dataBinding.edtWei.text.toString())){
                        Toast.makeText(calculator.requireContext(),calculator.getString(R.string.not_invalid), Toast.LENGTH_SHORT).show()
                }else{
                        v?.setBackgroundResource(R.drawable.border_text_select)
                        calculator.dataBinding.btnToPounds.setTextColor(calculator.context!!.getColor(R.color.color_323232))
                        calculator.dataBinding.btnToKilograms.setTextColor(calculator.context!!.getColor(R.color.color_424242_50))
                        calculator.dataBinding.btnToKilograms.background=null
                        // 70 becomes about 154; a field already in pounds stays.
                        if(calculator.useMetric) calculator.dataBinding.edtWei.setText((calculator.dataBinding.edtWei.text.toString().toDouble()*2.2).toString())
                        // Cleared after the conversion, because the check above depends on the
                        // previous unit.
                        calculator.useMetric=false

                }
        }
}
