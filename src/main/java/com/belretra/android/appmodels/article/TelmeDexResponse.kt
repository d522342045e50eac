/*
 * A list of TelmeDexResponseItem entries that behaves as a plain ArrayList: each override passes
 * its call unchanged to the superclass.
 */
package com.belretra.android.appmodels.article

class TelmeDexResponse : ArrayList<TelmeDexResponseItem>(){
    override fun contains(element: TelmeDexResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TelmeDexResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TelmeDexResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Kotlin keeps removal by index as removeAt and removal by element as remove, so these two
     * overrides never clash.
     */
    override fun removeAt(index: Int):  TelmeDexResponseItem{
        return super.removeAt(index)
    }

    override fun remove(element:  TelmeDexResponseItem): Boolean {
        return super.remove(element)
    }
}
