package com.xm.beikecallshow.bean

/** A phone contact in the flash contact picker: its contacts-provider id, display name and whether it is picked. */
class ContractInfo(val id: String, val name: String, var isSelect: Boolean)
