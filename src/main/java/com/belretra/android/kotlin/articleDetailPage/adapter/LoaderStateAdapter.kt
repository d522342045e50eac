/*
 * Paging load-state adapter that shows a progress bar while a page loads, and a retry button with
 * error text otherwise. A tap on retry calls the lambda given to the constructor, which every
 * holder shares.
 */
package com.belretra.android.kotlin.articleDetailPage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belretra.android.databinding.ErrorStateBinding

class LoaderStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoaderStateAdapter.LoaderStateViewHolder>() {
    class LoaderStateViewHolder(private val binding: ErrorStateBinding, private val retry: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is set once, when the holder is created, so rebinding to new load states
         * does not add more listeners.
         */
        init {
            binding.retryBtn.setOnClickListener {
                retry()
            }
        }

        fun bind(loadState: LoadState) {
            // Loading shows only the progress bar. Any other state shows the retry button and the
            // error text; by default LoadStateAdapter displays an item only for Loading and Error,
            // so in practice that other state is Error.
            binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
            binding.retryBtn.visibility = if (loadState !is LoadState.Loading) View.VISIBLE else View.GONE
            binding.errorTxt.visibility = if (loadState is LoadState.Loading) View.GONE else View.VISIBLE

        }

    }

    override fun onBindViewHolder(holder: LoaderStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderStateViewHolder {
        val binding = ErrorStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoaderStateViewHolder(binding,retry)
    }
}
