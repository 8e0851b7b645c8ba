/*
 * Holds app-wide values: two strings that must be supplied once at startup, fixed identifiers
 * built from the package id, date patterns, default drawables, and sample data for placeholder
 * content. APP_NAME and MONEY_SIGN throw IllegalStateException if read before they are set, so
 * startup code must assign them before anything reads them. APP_DB_NAME and
 * FILE_PROVIDER_AUTHORITY are both built from APP_ID, so all three change together. The fake
 * names, sentences, image addresses and drawables give screens something to show without real
 * data.
 */
package ir.eldeza.iranaservice.repairman.utils

import ir.eldeza.iranaservice.repairman.R
import java.time.ZoneId

object Constants {

    // Can be set only once, must be set at app startup
    var APP_NAME:String = ""
    get() {
        // Reading before the first assignment throws; for example, code that reads APP_NAME before
        // startup has assigned it crashes instead of getting an empty string.
        if (field == ""){ throw IllegalStateException("You must set this property at app startup.") }
        return field
    }
    set(value) {
        // The value is written only while the field is still empty, so the first assignment sticks
        // and later ones are dropped without error; for example, assigning A and then B leaves A.
        if (field == "") { field = value }
    }

    // Can be set only once, must be set at app startup
    var MONEY_SIGN:String = ""
        get() {
            // Same rule as APP_NAME: throw until set, and keep only the first assignment.
            if (field == ""){ throw IllegalStateException("You must set this property at app startup.") }
            return field
        }
        set(value) {
            if (field == ""){ field = value }
        }

    const val APP_VER = 31
    const val APP_ID = "ir.eldeza.iranaservice.repairman"
    /**
     * Resolves to "ir.eldeza.iranaservice.repairman_db.db", so changing APP_ID changes the
     * database file name.
     */
    const val APP_DB_NAME = "${APP_ID}_db.db"

    /**
     * Recomputed on each read; normalized turns the UTC region id into the fixed ZoneOffset.UTC,
     * so equality checks against ZoneOffset.UTC hold.
     */
    val SERVER_ZONE_ID: ZoneId
        get() = ZoneId.of("UTC").normalized()

    const val NO_ID = -1

    /**
     * The six zeros after the seconds are literal characters, not a pattern field, so formatting
     * always writes zeros there and parsing expects zeros; z adds a zone name.
     */
    const val GREGORIAN_TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.000000z"
    /**
     * Uses the same slash as DATE_DELIMITER, so splitting a date formatted this way on
     * DATE_DELIMITER gives year, month and day in that order.
     */
    const val GREGORIAN_DATE_PATTERN = "yyyy/MM/dd"
    const val DATE_DELIMITER = "/"

    @JvmField
    val defaultProfilePictureResourceId = R.drawable.ic_baseline_account_circle_80
    @JvmField
    val defaultErrorPictureResourceId = R.drawable.ic_baseline_image_not_supported_24

    /**
     * Builds a fresh list of 46 names on every call, so a caller can shuffle or remove entries
     * without affecting later calls.
     */
    fun getFakeEnglishFullNames(): ArrayList<String> {
        val items = ArrayList<String>()
        items.add("Patty O’Furniture")
        items.add("Olive Yew")
        items.add("Aida Bugg")
        items.add("Maureen Biologist")
        items.add("Teri Dactyl")
        items.add("Peg Legge")
        items.add("Allie Grater")
        items.add("Liz Erd")
        items.add("Constance Noring")
        items.add("Lois Di Nominator")
        items.add("Minnie Van Ryder")
        items.add("Lynn O’Leeum")
        items.add("Ray O’Sun")
        items.add("Lee A. Sun")
        items.add("Ray Sin")
        items.add("Isabelle Ringing")
        items.add("Eileen Sideways")
        items.add("Rita Book")
        items.add("Paige Turner")
        items.add("Rhoda Report")
        items.add("Augusta Wind")
        items.add("Chris Anthemum")
        items.add("Anne Teak")
        items.add("Anita Bath")
        items.add("Harriet Upp")
        items.add("Ivana B. Withew")
        items.add("Anita Letterback")
        items.add("Hope Furaletter")
        items.add("Bea Mine")
        items.add("Bess Twishes")
        items.add("Audie Yose")
        items.add("Dee End")
        items.add("Amanda Hug")
        items.add("Ben Dover")
        items.add("Eileen Dover")
        items.add("Willie Makit")
        items.add("Willie Findit")
        items.add("Skye Blue")
        items.add("Staum Clowd")
        items.add("Addie Minstra")
        items.add("Anne Ortha")
        items.add("Dave Allippa")
        items.add("Dee Zynah")
        items.add("Hugh Mannerizorsa")
        items.add("Loco Lyzayta")
        items.add("Manny Jah")
        return items
    }

    /**
     * Returns a new list of 26 entries on each call; several entries contain a newline and so
     * display as two lines.
     */
    fun getFakeEnglishSentences(): ArrayList<String> {
        val items = ArrayList<String>()

        items.add("Be careful with that butter knife.")
        items.add("Mary realized if her calculator had a history, it would be more embarrassing than her computer browser history.")
        items.add("Traveling became almost extinct during the pandemic.")
        items.add("The balloons floated away along with all my hopes and dreams.")
        items.add("There was no ice cream in the freezer, nor did they have money to go to the store.")
        items.add("The overpass went under the highway and into a secret world.")
        items.add("It doesn't sound like that will ever be on my travel list.")
        items.add("He wondered if it could be called a beach if there was no sand.\nWhen he had to picnic on the beach, he purposely put sand in other people’s food.")
        items.add("Blue sounded too cold at the time and yet it seemed to work for gin.\nIt had been sixteen days since the zombies first attacked.")
        items.add("He said he was not there yesterday; however, many people saw him there.\nI am my aunt's sister's daughter.")
        items.add("The ice-cream trucks bring back bad memories for all of us.")
        items.add("I come from a tribe of head-hunters, so I will never need a shrink.")
        items.add("Her fragrance of choice was fresh garlic.")
        items.add("Jeanne wished she has chosen the red button.\n" +
                "It's not often you find a soggy banana on the street.")
        items.add("The wooden spoon couldn’t cut but left emotional scars.")
        items.add("The most exciting eureka moment I've had was when I realized that the instructions on food packets were just guidelines.")
        items.add("There's probably enough glass in my cupboard to build an undersea aquarium.")
        items.add("Today arrived with a crash of my car through the garage door.")
        items.add("Iguanas were falling out of the trees.")
        items.add("I used to practice weaving with spaghetti three hours a day but stopped because I didn't want to die alone.")
        items.add("He found the chocolate covered roaches quite tasty.")
        items.add("It's never been my responsibility to glaze the donuts.")
        items.add("Everyone was busy, so I went to the movie alone.")
        items.add("At that moment he wasn't listening to music, he was living an experience.")
        items.add("Lucifer was surprised at the amount of life at Death Valley.")
        items.add("Greetings from the real universe.")

        return items
    }

    /**
     * Unlike the list getters, these arrays are single shared instances; val fixes only the
     * reference, so writing an element changes it for every reader.
     */
    val fakeImageUrls = arrayOf(
        "https://picsum.photos/seed/picsum/200/300",
        "https://picsum.photos/seed/picsum/300/300",
        "https://picsum.photos/seed/picsum/400/300"
    )
    /**
     * Thirteen drawables: five generic sample images, then five and three profile samples.
     */
    val fakeImageResources = arrayOf(
        R.drawable.img_sample_1,
        R.drawable.img_sample_2,
        R.drawable.img_sample_3,
        R.drawable.img_sample_4,
        R.drawable.img_sample_5,

        R.drawable.profile_pic_sample_man_1,
        R.drawable.profile_pic_sample_man_2,
        R.drawable.profile_pic_sample_man_3,
        R.drawable.profile_pic_sample_man_4,
        R.drawable.profile_pic_sample_man_5,

        R.drawable.profile_pic_sample_woman_1,
        R.drawable.profile_pic_sample_woman_2,
        R.drawable.profile_pic_sample_woman_3
    )

    /**
     * Built from APP_ID on each read, giving "ir.eldeza.iranaservice.repairman.fileProvider";
     * content URIs built with this authority resolve only if it equals the authority the provider
     * is registered under.
     */
    val FILE_PROVIDER_AUTHORITY: String
        get() = "$APP_ID.fileProvider"

}
