/*
 * Base fragment that keeps the attached Context, forwards loading-dialog requests to the host
 * activity, and builds popups and tab views. The shorter showPopup overloads pass zero and null
 * for the title, and the first also passes null for both button labels. Both hand off to the full
 * overload, which chains the title, message and buttons onto a MsgBuilder and shows it.
 */
package com.zennolix.doy.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.zennolix.doy.R
import com.zennolix.doy.common.BaseActivity
import com.zennolix.doy.utils.DoyUtils
import com.zennolix.doy.widget.MsgBuilder
import com.support.nam.Nlog

open class BaseFragment : Fragment() {
    companion object {
        private val TAG = DoyUtils.makeTag(BaseFragment::class.java)
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null before attach and after detach;
     * subclasses must check it before use.
     */
    protected var mContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    fun showLoadingDlg() {
        Nlog.d(TAG, "showLoadingDlg() from fragment")

        // If there is no host activity or it is not a BaseActivity, the cast yields null and the
        // call does nothing.
        val activity = activity as? BaseActivity
        activity?.showLoadingDlg()
    }

    fun hideLoadingDlg() {
        Nlog.d(TAG, "hideLoadingDlg() from fragment")

        val activity = activity as? BaseActivity
        activity?.hideLoadingDlg()
    }

    protected fun showPopup(
        msg: String,
        listner: DialogInterface.OnClickListener,
        listnerNeg: DialogInterface.OnClickListener?
    ) {
        showPopup(0, null, msg, null, listner, null, listnerNeg)
    }

    protected fun showPopup(
        msg: String,
        okBtn: String,
        listner: DialogInterface.OnClickListener,
        cancelBtnTxt: String,
        cancelListner: DialogInterface.OnClickListener?
    ) {
        showPopup(0, null, msg, okBtn, listner, cancelBtnTxt, cancelListner)
    }

    protected fun showPopup(resTitle: Int, title: String?, msg: String, okBtn: String?, listner: DialogInterface.OnClickListener,
                            cancelBtnTxt: String?, cancelListner: DialogInterface.OnClickListener?) {

        val context = activity
        val msgBuilder = MsgBuilder(context)

        msgBuilder.setTitle(title).setMsg(msg).setDlgPositiveButton(okBtn, listner).setDlgNegativeButton(
            cancelBtnTxt, cancelListner).show()
    }

    /**
     * Inflates tab_main without a parent and, when a view comes back, writes the text into its
     * tv_main view; the inflated view is returned either way.
     */
    protected fun createTabView(text: String): View? {

        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.tab_main, null)
        if (tabView != null) {
            val tv_main = tabView.findViewById(R.id.tv_main) as AppCompatTextView

            tv_main.text = text
        }

        return tabView
    }
}
