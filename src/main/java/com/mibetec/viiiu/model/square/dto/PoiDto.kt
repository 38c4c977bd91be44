package com.mibetec.viiiu.model.square.dto

import java.util.ArrayList

/**
 * ArrayList of POI items; the overrides below only forward to ArrayList, so list behaviour is
 * unchanged.
 */
class PoiDto : ArrayList<PoiDtoItem>(){
    override fun contains(element: PoiDtoItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PoiDtoItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PoiDtoItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes the first item equal by data-class equality; returns false if none matches.
     */
    override fun remove(element: PoiDtoItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until size.
     */
    override fun removeAt(index: Int): PoiDtoItem {
        return super.removeAt(index)
    }

    override val size: Int
            get() = super.size
}
