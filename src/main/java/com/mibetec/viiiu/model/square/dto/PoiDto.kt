package com.mibetec.viiiu.model.square.dto

import java.util.ArrayList

/**
 * ArrayList of POI items.
 */
class PoiDto : ArrayList<PoiDtoItem>()
