package com.galraro.presentation.tv.main.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galraro.application.TunedApplication
import com.galraro.presentation.tv.initialisation.view.TvSplashActivity

/**
 * The TV landing's profile tab (its icon tab): who is signed in, and signing out, which clears
 * this device's session and starts the TV app again from its start screen.
 */
class TvProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val user = (context.applicationContext as TunedApplication).component.getAppComponent().getDataStore().currentUser
        val name = TextView(context)
        name.text = listOfNotNull(user?.displayName ?: user?.firstName, user?.primaryEmail).joinToString("\n")
        val signOut = Button(context)
        signOut.setText(com.galraro.R.string.logout)
        signOut.setOnClickListener {
            (requireActivity() as TvLandingActivity).sessionManager.logout()
            startActivity(Intent(context, TvSplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(name)
        root.addView(signOut)
        return root
    }
}
