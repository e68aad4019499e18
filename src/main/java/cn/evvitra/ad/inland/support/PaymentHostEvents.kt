package cn.evvitra.ad.inland.support

/** Payment events of a game container that pays natively. */
interface PaymentHostEvents {
    /** A pay page of this payment starts loading. */
    fun onStart()

    fun setActive(active: Boolean)
}

/** The DP channel's payment events, for one game. */
data class DpPaymentHostEvents(val gameId: String) : PaymentHostEvents {
    @Volatile
    var active = false
        private set

    override fun onStart() {
        active = true
    }

    override fun setActive(active: Boolean) {
        this.active = active
    }
}
