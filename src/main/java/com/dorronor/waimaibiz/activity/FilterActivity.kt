/*
 * Lets the user pick an order type and an optional date range, then returns both to the caller as
 * an activity result. The four type labels form a single-choice group through their selected
 * state, which onOrderTypeClick sets. Each date label holds the shown yyyy-MM-dd text and keeps
 * the picked timestamp in milliseconds in its tag. Reset selects "all" and clears both dates.
 * Complete checks the range and builds the result intent.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bigkoo.pickerview.TimePickerView
import com.dorronor.waimaibiz.R

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.activity_filter.*

class FilterActivity : AppCompatActivity() {
    // The public keys are the extras the caller reads from the result intent; the private values
    // are what is sent as the order type.
    companion object {
        const val INTENT_PARAM_START_TIME = "startTime"
        const val INTENT_PARAM_END_TIME = "endTime"
        const val INTENT_PARAM_ORDER_TYPE = "orderType"

        private const val ORDER_TYPE_WAI_MAI = "waimai"
        private const val ORDER_TYPE_TANG_SHI = "dinein"
        private const val ORDER_TYPE_SAN_FANG = "other"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.编辑标签)

        tv_type_all.setOnClickListener(this::onOrderTypeClick)
        tv_type_waimai.setOnClickListener(this::onOrderTypeClick)
        tv_type_tangshi.setOnClickListener(this::onOrderTypeClick)
        tv_type_other.setOnClickListener(this::onOrderTypeClick)

        tvReset.setOnClickListener {
            tv_type_all.performClick()
            tvStartTime.text = null
            tvStartTime.tag = null
            tvEndTime.text = null
            tvEndTime.tag = null
        }
        // Runs after the type listeners are attached, so clicking "all" goes through
        // onOrderTypeClick and the screen starts in the reset state.
        tvReset.performClick()

        tvStartTime.setOnClickListener(this::showTimePicker)
        tvEndTime.setOnClickListener(this::showTimePicker)

        tvComplete.setOnClickListener {
            val intent = Intent()
            // A cleared or never-picked label has a null tag, so the safe cast gives null.
            val startTime = tvStartTime.tag as? Long
            val endTime = tvEndTime.tag as? Long
            // The range is sent only when both dates are picked; with just one picked, neither
            // date is sent. Equal dates are accepted.
            if (startTime != null && endTime != null) {
                if (startTime > endTime) {//错误的时段
                    Toast.makeText(this@FilterActivity, R.string.请选择正确到时间, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The displayed yyyy-MM-dd text is returned, not the stored timestamp.
                intent.putExtra(INTENT_PARAM_START_TIME, tvStartTime.text.toString())
                intent.putExtra(INTENT_PARAM_END_TIME, tvEndTime.text.toString())
            }
            // Checked in order; if none of all, waimai or tangshi is selected, the result is
            // "other".
            val orderType = if (tv_type_all.isSelected) null else {
                if (tv_type_waimai.isSelected) ORDER_TYPE_WAI_MAI else {
                    if (tv_type_tangshi.isSelected) ORDER_TYPE_TANG_SHI else ORDER_TYPE_SAN_FANG
                }
            }
            // For "all" the extra is null, meaning no type filter.
            intent.putExtra(INTENT_PARAM_ORDER_TYPE, orderType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showTimePicker(view: View) {
        // Picks year, month and day only; setCyclic(false) stops the wheels from wrapping around.
        val pickerView = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        pickerView.setCyclic(false)
        // shows the picked date and keeps its timestamp in the tag for the range check
        pickerView.setOnTimeSelectListener { date ->
            (view as TextView).text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            view.tag = date.time
        }
        pickerView.show()
    }

    private fun onOrderTypeClick(view: View) {
        // Each click selects the clicked label and deselects the other three, so exactly one stays
        // selected.
        tv_type_all.isSelected = view.id == R.id.tv_type_all
        tv_type_waimai.isSelected = view.id == R.id.tv_type_waimai
        tv_type_tangshi.isSelected = view.id == R.id.tv_type_tangshi
        tv_type_other.isSelected = view.id == R.id.tv_type_other
    }
}
