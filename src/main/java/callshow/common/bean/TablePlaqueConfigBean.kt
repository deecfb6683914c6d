/*
 * Plain mutable holder; functionType reads 0 until a value is assigned.
 */
package callshow.common.bean

/**
 * 引导/插屏配置的一项: functionType 是服务端下发的功能类型号(如 500-504 开关, 600-602 档位)
 */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
