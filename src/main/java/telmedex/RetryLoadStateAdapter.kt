/*
 * Paging load-state adapter that shows a progress bar while loading and an error message with a
 * retry button otherwise. Each holder wires the shared retry callback once, when it is created.
 */
package telmedex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorStateBinding

class RetryLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RetryLoadStateAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) =
        holder.showLoadState(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder(ErrorStateBinding.inflate(LayoutInflater.from(parent.context), parent, false), retry)

    class LoadStateViewHolder(private val binding: ErrorStateBinding, retry: () -> Unit) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.retryBtn.also {
                it.setOnClickListener {
                    retry()
                }
            }
        }

        // Loading shows only the progress bar; any other state, such as Error, hides it and shows
        // the retry button and the error text, with hidden views set to GONE.
        fun showLoadState(loadState: LoadState) {
            val isLoading = loadState is LoadState.Loading
            binding.progressBar.isVisible = isLoading
            binding.retryBtn.isGone = isLoading
            binding.errorTxt.isVisible = isLoading.not()
        }
    }
}
