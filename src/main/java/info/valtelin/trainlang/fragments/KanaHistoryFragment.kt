/*
 * Draws a bar chart of how often each kana of one level was asked and how often it was failed. The
 * level comes from the fragment arguments, which newInstance sets and onCreate reads. onCreateView
 * then picks the character array for that level and reads two saved count maps through loadCounts.
 * buildChartData turns those maps into two data sets with one bar per character index. The left
 * axis is scaled from the largest count in either map.
 */
package info.valtelin.trainlang.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import info.valtelin.trainlang.databinding.FragmentHistoryBinding
import info.valtelin.trainlang.katakana.R
import info.valtelin.trainlang.utils.Logger
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import kotlin.math.max

class KanaHistoryFragment : Fragment() {
    private lateinit var binding: FragmentHistoryBinding
    private var level: Int = 0
    private lateinit var characters : Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate reads the level before onCreateView runs, and onCreateView needs it to pick the
        // characters; arguments must be non-null, as they are when the fragment is built with
        // newInstance.
        level = arguments!!.getInt(ARG_PARAM)
    }

    /**
     * Truncates toward zero, so a tick at 2.8 shows as "2" and ticks read as whole counts.
     */
    private object WholeNumberAxisFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return "${value.toInt()}"
        }
    }

    /**
     * Shares the truncating format with FailedValueFormatter; each one is attached to its own data
     * set in buildChartData.
     */
    private object AskedValueFormatter : IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return "${value.toInt()}"
        }
    }

    private object FailedValueFormatter : IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return "${value.toInt()}"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.binding = FragmentHistoryBinding.inflate(inflater, container, false)
        this.binding.setFragment(this);

        // Only 1, 2 and 3 assign characters; any other level leaves the lateinit unset, and the
        // first read of characters then throws.
        when(this.level) {
            1 -> this.characters = this.resources.getStringArray(R.array.kana_seion)
            2 -> this.characters = this.resources.getStringArray(R.array.kana_dakuon)
            3 -> this.characters = this.resources.getStringArray(R.array.kana_yoon)
        }

        // A missing or unreadable file gives an empty map, so every bar for that series is zero.
        val askedChar = loadCounts("asked_char.txt")
        val failedChar = loadCounts("failed_char.txt")

        // This is the largest count across both series, and it is 0 when both maps are empty.
        val max = max(
            askedChar.values.maxOrNull() ?: 0,
            failedChar.values.maxOrNull() ?: 0
        )

        this.binding.barChart.data = BarData(buildChartData(askedChar, failedChar))
        this.binding.barChart.axisLeft.also {
            it.axisMinimum = 0F
            // This leaves 20% headroom above the tallest bar: a max of 10 gives a top of 12, and
            // with no data the axis spans 0 to 0.
            it.axisMaximum = (max * 1.2).toFloat()
            it.setLabelCount(5)
            it.setGranularityEnabled(true)
            it.valueFormatter = WholeNumberAxisFormatter
        }

        this.binding.barChart.axisRight.also {
            it.setDrawGridLines(false)
            it.setDrawAxisLine(false)
            it.setDrawLabels(false)
            it.setGranularityEnabled(true)
        }

        this.binding.barChart.xAxis.also {
            // Index i on the x axis is labelled characters[i], which matches the x positions that
            // buildChartData assigns.
            it.valueFormatter = IndexAxisValueFormatter(this.characters)
            it.setLabelCount(this.characters.size)
            it.position = XAxis.XAxisPosition.BOTTOM
            it.setDrawGridLines(true)
            it.setDrawAxisLine(false)
            it.setDrawLabels(true)
        }

        this.binding.barChart.also {
            it.setDrawValueAboveBar(true);
            it.description.isEnabled = false;
            it.isClickable = false;
            it.legend.isEnabled = false;
            it.setScaleEnabled(true);
            it.animateY(1200, Easing.EasingOption.Linear)
        }

        return this.binding.root
    }

    /**
     * Both sets use x = index, so the asked and failed bars for a character share one slot and
     * overlap. The failed set is added second, which puts it on top. A character missing from a
     * map counts as 0, and map keys not in characters are ignored.
     */
    private fun buildChartData(askedChar: HashMap<String,Int>, failedChar: HashMap<String,Int>): ArrayList<IBarDataSet> {
        val askedEntries = arrayListOf<BarEntry>().also {
            for (i in characters.indices) {
                val c = characters[i]
                val count = askedChar[c]?:0
                it.add(BarEntry(i.toFloat(), count.toFloat()))
            }
        }
        val askedSet = BarDataSet(askedEntries, "bar").also {
            it.valueFormatter = AskedValueFormatter
            it.setDrawValues(false)
            // The second argument is the alpha out of 255, so asked bars draw at 100 and failed
            // bars at 50, and the overlap stays visible.
            it.setColor(ContextCompat.getColor(requireContext(), R.color.secondary01),100)
        }

        val failedEntries = arrayListOf<BarEntry>().also {
            for (i in characters.indices) {
                val c = characters[i]
                val count = failedChar[c]?:0
                it.add(BarEntry(i.toFloat(), count.toFloat()))
            }
        }
        val failedSet = BarDataSet(failedEntries, "bar").also {
            it.valueFormatter = FailedValueFormatter
            it.setDrawValues(false)
            it.setColor(ContextCompat.getColor(requireContext(), R.color.primary04),50)
        }

        return arrayListOf<IBarDataSet>().also {
            it.add(askedSet)
            it.add(failedSet)
        }
    }

    /**
     * The file must hold one Java-serialized HashMap. The cast is unchecked, so wrong key or value
     * types surface only when the entries are read. Any exception, including a missing file or a
     * null context, is logged and gives an empty map.
     */
    private fun loadCounts(filename: String) : HashMap<String,Int>{
        try {
            val file = File(this.context!!.filesDir, filename)
            // The file stream is closed whether or not the read succeeds.
            FileInputStream(file).use { fis ->
                val objectInputStream = ObjectInputStream(fis)
                @Suppress("UNCHECKED_CAST")
                val loaded = objectInputStream.readObject() as HashMap<String, Int>
                return loaded
            }
        } catch(e: Exception) {
            Logger.error(e)
            return HashMap()
        }
    }


    companion object {
        /**
         * This key links the value written by newInstance to the read in onCreate.
         */
        private val ARG_PARAM = "param1"

        fun newInstance(level: Int): KanaHistoryFragment {
            val fragment = KanaHistoryFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_PARAM, level)
            fragment.arguments = bundle
            return fragment
        }
    }
}
