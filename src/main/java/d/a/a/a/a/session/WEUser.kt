package d.a.a.a.a.session

data class WEUser(val username: String)
{
    val tenant: String
    val account: String

    /**
     * The username needs at least one '/', or parts[1] throws IndexOutOfBoundsException.
     */
    init
    {
        // The username is split at '/' into its first two parts
        val parts = username.split("/")
        tenant = parts[0]
        account = parts[1]
    }
}
