/*
 * Shows a cricket points table as one flat list in a RecyclerView. onViewCreated first sets up a
 * vertical linear layout. It then reads a PointsTable from the fragment arguments and flattens
 * every stage into group headers, each followed by its entries, before handing that list to
 * PointsTableAdapter. With no table in the arguments it only logs an error. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package cricket.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPointTableBinding
import com.belretra.android.appmodels.cricket.workingmodel.Group
import com.belretra.android.appmodels.cricket.workingmodel.GroupWithStageName
import com.belretra.android.appmodels.cricket.workingmodel.PointsTable
import app.scorecard.PointsTableAdapter

class PointsTableFragment : Fragment() {
    private var _binding: FragmentPointTableBinding? = null
    /**
     * The !! throws a NullPointerException if binding is read before onCreateView or after
     * onDestroyView clears _binding.
     */
    private val binding: FragmentPointTableBinding get() = _binding!!


    private var adapter: PointsTableAdapter? = null

      override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPointTableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // A missing argument bundle, a missing key or a null value all fall through to
        // showNoDataFound, and the list keeps no adapter.
        arguments?.getParcelable<PointsTable>("pointsTableKey")?.let {

            val dataList = buildGroupEntries(it)

            adapter = PointsTableAdapter(requireContext(), dataList)

            binding.pointTableRecycler.adapter = adapter
        } ?: run {
            showNoDataFound()
        }
    }

    private fun showNoDataFound() {
        Log.e("Cricket","No data found")
    }

    // Active stages come first; every group is followed by its own entries.
    private fun buildGroupEntries(pointsTable: PointsTable): List<Any> {

        fun MutableList<Any>.flattenGroup(
            stageName: String,
            group: List<Group>
        ) {
            // Each group adds a GroupWithStageName header followed by all of its entities.entity
            // items. For example, groups A with two entries and B with three give [headerA, a1,
            // a2, headerB, b1, b2, b3]. The lambda's group parameter shadows the outer list.
            addAll(group.fold(emptyList<Any>()) { acc, group ->
                acc + listOf(
                    GroupWithStageName(stageName, group)
                ) + (group.entities.entity)
            })
        }

        // "true" is matched case-insensitively, so "TRUE" also counts as active. partition keeps
        // the original stage order within each half.
        val (activeStages, notActiveStages) = pointsTable.stage.partition { it.is_active().equals("true", true) }
        val liveStages = mutableListOf<Any>().apply { activeStages.forEach { stage -> flattenGroup(stage.getName(), stage.getGroup()) } }
        val lastYearSeriesStages = mutableListOf<Any>().apply { notActiveStages.forEach { stage -> flattenGroup(stage.getName(), stage.getGroup()) } }
        // Rows for active stages always come before rows for inactive ones.
        return liveStages + lastYearSeriesStages
    }

    private fun setupRecyclerView() {
        with(binding.pointTableRecycler) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
        }
    }
}
