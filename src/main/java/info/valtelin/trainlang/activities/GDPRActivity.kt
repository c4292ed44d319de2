/*
 * Presents the consent library's ad providers in a list and records the user's ad choice. onCreate
 * inflates the ad list layout into the screen's container, binds it to an AdListViewModel and
 * wires the two buttons to choose. choose stores the status through the view model, logs a
 * select_content event with the status name and the calling screen, then closes the activity. The
 * adapter only reads the list it is given, so the rows show the providers as the view model read
 * them.
 */
package info.valtelin.trainlang.activities

import android.content.Context
import android.os.Bundle
import android.text.util.Linkify
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.ads.consent.AdProvider
import com.google.ads.consent.ConsentStatus
import info.valtelin.trainlang.databinding.AdListBinding
import info.valtelin.trainlang.databinding.GdprActivityBinding
import info.valtelin.trainlang.fragments.AdListViewModel
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Analytics

/**
 * Asks for consent to personalized ads (GDPR): shows the ad providers and closes once the user
 * has chosen personalized or non-personalized ads. BUNDLE_REQUEST_SOURCE names the screen that
 * opened it.
 */
class GDPRActivity : AppCompatActivity() {

    private lateinit var binding: GdprActivityBinding

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gdpr)
        binding.setActivity(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setTitle(R.string.gdpr_title)

        // Scoped to this activity, so the view model and its provider list outlive a configuration
        // change instead of being read again.
        val viewModel = ViewModelProvider(this).get(AdListViewModel::class.java)
        // attachToRoot is true, so the list is added to the container here and needs no addView.
        val adList: AdListBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_adlist, binding.container, true)
        adList.setViewModel(viewModel)
        // Without a layout manager the RecyclerView lays out no rows.
        adList.adListRecyclerView.layoutManager = LinearLayoutManager(this)
        adList.adListRecyclerView.adapter = AdProviderAdapter(viewModel.adProviders)
        adList.acceptPersonalizedAdButton.setOnClickListener {
            choose(viewModel, ConsentStatus.PERSONALIZED)
        }
        adList.notAcceptPersonalizedAdButton.setOnClickListener {
            choose(viewModel, ConsentStatus.NON_PERSONALIZED)
        }
    }

    private fun choose(viewModel: AdListViewModel, status: ConsentStatus) {
        viewModel.setConsentStatus(status)

        val bundle = Bundle()
        bundle.putString("content_type", status.name)
        // getStringExtra gives null when the caller passed no BUNDLE_REQUEST_SOURCE; the event
        // then carries null as its source.
        bundle.putString("source", intent.getStringExtra("BUNDLE_REQUEST_SOURCE"))
        Analytics.getInstance().logEvent("select_content", bundle)
        // Finishing straight after the choice returns the user to the screen that opened this one.
        finish()
    }

    /** One row per provider: its name and its privacy policy link. */
    private class AdProviderAdapter(private val providers: List<AdProvider>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            // Set before onBindViewHolder assigns the text, because the auto-link mask is applied
            // when text is set; this turns each policy URL into a tappable link.
            view.autoLinkMask = Linkify.WEB_URLS
            // ViewHolder is abstract, so an empty anonymous subclass wraps the bare TextView.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val provider = providers[position]
            (holder.itemView as TextView).text = "${provider.name}\n${provider.privacyPolicyUrlString}"
        }

        override fun getItemCount() = providers.size
    }
}
