package cn.evvitra.ad.inland.support

/** Payment events of a game container that pays natively. */
interface PaymentHostEvents

/** The DP channel's payment events, for one game. */
data class DpPaymentHostEvents(val gameId: String) : PaymentHostEvents
