/*
 * Drives the rewards inbox under Robolectric, with each test starting from signIn, which runs the
 * splash screen before any screen is built. The first test seeds one message as Gson JSON in the
 * "reward_messages" preferences before the inbox starts, so its first load finds it. It then
 * follows the message from the inbox row to the message screen, through redeeming, and back to the
 * inbox. It checks the stored JSON along the way for the status names "Read" and "Redeemed". The
 * second test stores nothing and expects the empty view.
 */
package com.galraro.presentation.reward

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.galraro.R
import com.galraro.data.reward.model.RewardMessage
import com.galraro.presentation.reward.view.MessageActivity
import com.galraro.presentation.reward.view.RewardActivity
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.RewardsTestSupport.startedForResult
import com.galraro.presentation.subscription.RewardsTestSupport.texts
import com.google.gson.Gson
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The rewards inbox lists the reward messages the device keeps; a tapped one is read and opens
 * with its voucher, and Redeem (confirmed) marks it redeemed, which the inbox hears on return.
 */
@RunWith(RobolectricTestRunner::class)
class RewardInboxTest {

    @Test
    fun aRewardMessageOpensWithItsVoucherAndIsRedeemed() {
        signIn()
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Id 7 is what the message screen must receive as message_id, UNREAD makes the later
        // "Read" check prove the tap changed it, and FREEMONTH is the voucher the message screen
        // must show.
        val reward = RewardMessage(7, RewardMessage.Type.REWARD, RewardMessage.Status.UNREAD, null, "A free month",
            "Your listening earned a <b>free month</b>.", "FREEMONTH", false, Date(), Date())
        val store = app.getSharedPreferences("reward_messages", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the list is on disk before the inbox below is built
        // and loads.
        store.edit().putString("messages", Gson().toJson(listOf(reward))).commit()

        val inbox = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        val list = inbox.binding.rewardView.binding.rvMessages
        // takeIf yields null until exactly one row is bound, so await keeps polling until the load
        // lands or the wait ends.
        await { list.adapter!!.itemCount.takeIf { it == 1 } }
        // Measuring and laying out by hand gives the list its child rows, without which texts
        // finds nothing and findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1800)
        assertTrue(texts(list).toString(), "A free month" in texts(list))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_message_row).performClick()
        val opened = startedForResult(inbox, MessageActivity::class.java)
        assertEquals(7, opened.intent.getIntExtra("message_id", -1))
        // By the time the message screen is started, the tap has already rewritten the stored
        // message with status "Read".
        assertTrue(store.getString("messages", "")!!.contains("\"Read\""))

        // The screen is built from the very intent the inbox started, so it carries message_id 7.
        val message = Robolectric.buildActivity(MessageActivity::class.java, opened.intent).setup().get()
        await { message.binding.tvTitle.text.toString().takeIf { it == "A free month" } }
        assertEquals("FREEMONTH", message.binding.tvVoucher.text.toString())
        assertEquals(View.VISIBLE, message.binding.flVoucher.visibility)
        assertEquals(View.VISIBLE, message.binding.btnRedeem.visibility)

        message.binding.btnRedeem.performClick()
        // The !! fails the test if no AlertDialog appears before the wait ends.
        val confirm = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The redeem request is held until its answer reaches the screen.
        await { (message.presenter.redeemSingle == null).takeIf { it } }
        assertTrue(store.getString("messages", "")!!.contains("\"Redeemed\""))

        // Up leaves the message with its new status for the inbox, which loads again.
        shadowOf(message).clickMenuItem(android.R.id.home)
        assertEquals(Activity.RESULT_OK, shadowOf(message).resultCode)
        assertEquals(RewardMessage.Status.REDEEMED, shadowOf(message).resultIntent.getSerializableExtra("message_status"))
        // Feeding the message screen's result back to the inbox triggers its reload, and the list
        // still holding one row shows that the reload kept the message.
        shadowOf(inbox).receiveResult(opened.intent, shadowOf(message).resultCode, shadowOf(message).resultIntent)
        await { list.adapter!!.itemCount.takeIf { it == 1 } }
    }

    @Test
    fun anEmptyInboxShowsItsEmptyView() {
        signIn()
        val inbox = Robolectric.buildActivity(RewardActivity::class.java).setup().get()
        val rewardView = inbox.binding.rewardView.binding
        // No reward messages are kept, so the first page comes back empty: the loading ends in the empty view.
        assertTrue(await { (rewardView.layoutRewardEmpty.visibility == View.VISIBLE).takeIf { it } } == true)
        // A hidden progress bar shows that the load finished, rather than the empty view showing
        // while loading continues.
        assertEquals(View.GONE, rewardView.progressBar.visibility)
    }
}
