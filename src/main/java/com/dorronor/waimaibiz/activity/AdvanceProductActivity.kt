/*
 * Shows the products of advance orders for a date passed in the launching intent. onCreate sets up
 * the title bar and calls requestData. requestData posts the date as a JSON body, passes the reply
 * through DialogTransformer and ResponseCheck, and hands the items to setProductInfo on the main
 * thread. setProductInfo clears the container and builds one row per product through the toView
 * extension.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.ProductInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class AdvanceProductActivity:AppCompatActivity() {
    /**
     * One service instance per activity, created from the shared Retrofit client.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advance_product_layout)
        findViewById<ImageView>(R.id.title_back).setOnClickListener { finish()  }
        findViewById<TextView>(R.id.title_name).setText("预订单商品")
        requestData()
    }

    private fun requestData(){
        val date = intent.getStringExtra("date")
        // If the "date" extra is absent, JSONObject.put with a null value stores nothing, so the
        // body becomes "{}".
        val json = JSONObject().put("date",date).toString()
        // The request runs on an IO thread and results are observed on the main thread, so
        // onSuccess can update views directly.
        apiService.requestAdvanceProduct(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(this,true))
                .map(ResponseCheck<BaseItems<ProductInfoBean>>(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<ProductInfoBean>>(true){
                    override fun onSuccess(t: BaseItems<ProductInfoBean>?) {
                        // A null response or null item list still clears the container and leaves
                        // it empty.
                        setProductInfo(t?.items)
                    }

                    override fun onFailure(e: Throwable?) {
                        // Failures are only printed, so rows from an earlier load stay on screen.
                        e?.printStackTrace()
                    }

                })
    }

    private fun setProductInfo(list: List<ProductInfoBean>?) {
        val layoutInflater = LayoutInflater.from(this)
        // Clearing first makes each call replace the rows instead of appending to them.
        findViewById<LinearLayout>(R.id.llContainer).removeAllViews()
        list?.forEach {
            findViewById<LinearLayout>(R.id.llContainer).addView(it.toView(findViewById<LinearLayout>(R.id.llContainer), layoutInflater))
        }
    }

    private fun ProductInfoBean.toView(
            parent: ViewGroup,
            layoutInflater: LayoutInflater
    ): View {
        // The parent supplies layout params without attaching, since setProductInfo adds the
        // returned view itself.
        val itemView = layoutInflater.inflate(R.layout.item_product_layout2, parent, false)
        val tvProductName = itemView.findViewById<TextView>(R.id.tv_product_name)
        tvProductName.text = this.product_name
        val tvProductNum = itemView.findViewById<TextView>(R.id.tv_product_num)
        // A product with number 3 shows "x3".
        tvProductNum.text = "x${this.number}"
        return itemView
    }
}
