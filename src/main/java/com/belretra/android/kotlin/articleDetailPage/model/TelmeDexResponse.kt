/*
 * A typed ArrayList of TelmeDexResponseItem entries; each override below only calls the ArrayList
 * version, so the class behaves like a plain list.
 */
package com.belretra.android.kotlin.articleDetailPage.model

class TelmeDexResponse : ArrayList<TelmeDexResponseItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: TelmeDexResponseItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: TelmeDexResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TelmeDexResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Matches by data class equality, so the first item equal in every field is the one removed.
     */
    override fun remove(element: TelmeDexResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TelmeDexResponseItem {
        return super.removeAt(index)
    }

}
