package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemIntroductionBinding
import com.belretra.android.R
import com.belretra.android.appmodels.userjourney.UserFlowItem
import com.bumptech.glide.Glide

/**
 * Grid of the introduction screen's items (icon and title) in the onboarding flow. A tap hands
 * the item to onItemClick.
 */
class IntroductionAdapter(
    private val context: Context,
    items: List<UserFlowItem>,
    private val onItemClick: (UserFlowItem) -> Unit
) : RecyclerView.Adapter<IntroductionAdapter.ViewHolder>() {

    private var items: List<UserFlowItem> = items.toList()

    class ViewHolder(val binding: ItemIntroductionBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(newItems: List<UserFlowItem>) {
        items = newItems.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemIntroductionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text =
            HtmlCompat.fromHtml(item.title.ifBlank { item.name }, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        Glide.with(context)
            .load(item.image)
            .placeholder(R.drawable.error_img)
            .into(holder.binding.icon)
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
