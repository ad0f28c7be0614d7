/*
 * Builds a sorted map from a single capital letter to a list of strings, each a country name
 * followed by its dialing code. countryCodesJson holds the data as one JSON object.
 * parseCountryCodes turns JSON text of that shape into a TreeMap ordered by CountryCodeComparator.
 * CountryCodeModuleCodeMapFactory calls parseCountryCodes with a string from its provider. Because
 * the map sorts its keys, the letter groups come out in order, even though the JSON lists them as
 * G, U, H, V and so on.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.util.JsonUtils
import java.util.Comparator
import java.util.TreeMap

class CountryCodeModule{

    /**
     * JsonUtils.fromJsonToMap does the parsing, and putAll then places each entry by the
     * comparator, so the key order comes from the map and not from the text. For example, keys
     * read as G, then U, then H come out as G, H, U. Only the keys are ordered; this method does
     * not sort the list inside each key.
     */
    fun parseCountryCodes(json:String): TreeMap<String, List<String>> {
        // The comparator has to be passed to the constructor, because a TreeMap cannot change its
        // ordering after it is created.
        return TreeMap<String, List<String>> (CountryCodeComparator).also {
            it.putAll(JsonUtils.fromJsonToMap(json))
        }
    }

    /**
     * One JSON object keyed by initial letters, where each key holds an array of entries made of a
     * name, a space, a plus sign and a dialing code, for example Germany +49 under G. The keys are
     * not in alphabetical order, and parseCountryCodes puts them in order. Each call returns the
     * same literal.
     */
    fun countryCodesJson() = "{\"G\":[\"Gabon +241\",\"Gambia +220\",\"Georgia +995\",\"Germany +49\",\"Ghana +233\",\"Gibraltar +350\",\"Greece +30\",\"Greenland +299\",\"Grenada +1473\",\"Guadeloupe +590\",\"Guam +1671\",\"Guatemala +502\",\"Guernsey +44\",\"Guinea +224\",\"Guinea-Bissau +245\",\"Guyana +592\"],\"U\":[\"Uganda +256\",\"Ukraine +380\",\"United Arab Emirates +971\",\"United Kingdom +44\",\"United States +1\",\"Uruguay +598\",\"Uzbekistan +998\"],\"H\":[\"Haiti +509\",\"Honduras +504\",\"Hong Kong +852\",\"Hungary +36\"],\"V\":[\"Vanuatu +678\",\"Vatican City +379\",\"Venezuela +58\",\"Vietnam +84\",\"Virgin Islands, British +1284\",\"Virgin Islands, U.S. +1340\"],\"I\":[\"Iceland +354\",\"India +91\",\"Indonesia +62\",\"Iran +98\",\"Iraq +964\",\"Ireland +353\",\"Isle of Man +44\",\"Israel +972\",\"Italy +39\"],\"W\":[\"Wallis and Futuna +681\"],\"J\":[\"Jamaica +1876\",\"Japan +81\",\"Jersey +44\",\"Jordan +962\"],\"K\":[\"Kazakhstan +7\",\"Kenya +254\",\"Kiribati +686\",\"Kuwait +965\",\"Kyrgyzstan +996\"],\"Y\":[\"Yemen +967\"],\"L\":[\"Laos +856\",\"Latvia +371\",\"Lebanon +961\",\"Lesotho +266\",\"Liberia +231\",\"Libya +218\",\"Liechtenstein +423\",\"Lithuania +370\",\"Luxembourg +352\"],\"Z\":[\"Zambia +260\",\"Zimbabwe +263\"],\"M\":[\"Macao +853\",\"Macedonia +389\",\"Madagascar +261\",\"Malawi +265\",\"Malaysia +60\",\"Maldives +960\",\"Mali +223\",\"Malta +356\",\"Marshall Islands +692\",\"Martinique +596\",\"Mauritania +222\",\"Mauritius +230\",\"Mayotte +262\",\"Mexico +52\",\"Micronesia +691\",\"Moldova +373\",\"Monaco +377\",\"Mongolia +976\",\"Montenegro +382\",\"Montserrat +1664\",\"Morocco +212\",\"Mozambique +258\",\"Myanmar +95\"],\"N\":[\"Namibia +264\",\"Nauru +674\",\"Nepal +977\",\"Netherlands +31\",\"New Caledonia +687\",\"New Zealand +64\",\"Nicaragua +505\",\"Niger +227\",\"Nigeria +234\",\"Niue +683\",\"Norfolk Island +672\",\"North Korea +850\",\"Northern Mariana Islands +1670\",\"Norway +47\"],\"A\":[\"Afghanistan +93 \",\"Albania +355\",\"Algeria +213\",\"American Samoa +1684\",\"Andorra +376\",\"Angola +244\",\"Anguilla +1264\",\"Antigua and Barbuda +1268\",\"Argentina +54\",\"Armenia +374\",\"Aruba +297\" , \"Australia +61\",\"Austria +43\",\"Azerbaijan +994\"],\"O\":[\"Oman +968\"],\"B\":[\"Bahamas +1242\",\"Bahrain +973 \",\"Bangladesh +880\",\"Barbados +1246\",\"Belarus +375\",\"Belgium +32\",\"Belize +501\",\"Benin +229\",\"Bermuda +1441\",\"Bhutan +975\",\"Bolivia +591\",\"Bosnia and Herzegovina +387\",\"Botswana +267\",\"Brazil +55\",\"British Indian Ocean Territory +246\",\"Brunei Darussalam +673\",\"Bulgaria +359\",\"Burkina Faso +226\",\"Burundi +257\"],\"P\":[\"Pakistan +92\",\"Palau +680\",\"Palestinian Territories +970\",\"Panama +507\",\"Papua New Guinea +675\",\"Paraguay +595\",\"Peru +51\",\"Philippines +63\",\"Poland +48\",\"Portugal +351\",\"Puerto Rico +1787\"],\"C\":[\"Cambodia +855\",\"Cameroon +237\",\"Canada +1\",\"Cape Verde +238\",\"Cayman Islands +1345\",\"Central African Republic +236\",\"Chad +235\",\"Chile +56\",\"China +86\",\"Colombia +57\",\"Comoros +269\",\"Congo - Brazzaville +242\",\"Congo - Kinshasa +243\",\"Cook Islands +682\",\"Costa Rica +506\",\"Côte d'Ivoire +225\",\"Croatia +385\",\"Cuba +53\",\"Cyprus +357\",\"Czech Republic +420\"],\"Q\":[\"Qatar +974\"],\"D\":[\"Denmark +45\",\"Djibouti +253\",\"Dominica +1767\",\"Dominican Republic +1809\"],\"R\":[\"Romania +40\",\"Russia +7\",\"Rwanda +250\",\"Réunion +262\"],\"E\":[\"Ecuador +593\",\"Egypt +20\",\"El Salvador +503\",\"Equatorial Guinea +240\",\"Eritrea +291\",\"Estonia +372\",\"Ethiopia +251\"],\"S\":[\"Saint Barthélemy +590\",\"Saint Helena +290\",\"Saint Kitts and Nevis +1869\",\"Saint Lucia +1758\",\"Saint Martin +590\",\"Saint Pierre and Miquelon +508\",\"Saint Vincent and the Grenadines +1784\",\"Samoa +685\",\"San Marino +378\",\"São Tomé and Príncipe +239\",\"Saudi Arabia +966\",\"Senegal +221\",\"Serbia +381\",\"Seychelles +248\",\"Sierra Leone +232\",\"Singapore +65\",\"Slovakia +421\",\"Slovenia +386\",\"Solomon Islands +677\",\"Somalia +252\",\"South Africa +27\",\"South Korea +82\",\"Spain +34\",\"Sri Lanka +94\",\"Sudan +249\",\"Suriname +597\",\"Svalbard and Jan Mayen +47\",\"Swaziland +268\",\"Sweden +46\",\"Switzerland +41\",\"Syria +963\"],\"F\":[\"Falkland Islands +500\",\"Faroe Islands +298\",\"Fiji +679\",\"Finland +358\",\"France +33\",\"French Guiana +594\",\"French Polynesia +689\",\"French Southern Territories +262\"],\"T\":[\"Taiwan +886\",\"Tajikistan +992\",\"Tanzania +255\",\"Thailand +66\",\"Timor-Leste +670\",\"Togo +228\",\"Tokelau +690\",\"Tonga +676\",\"Trinidad and Tobago +1868\",\"Tunisia +216\",\"Turkey +90\",\"Turkmenistan +993\",\"Turks and Caicos Islands +1649\",\"Tuvalu +688\"]}"


    /**
     * Sorts the letter groups alphabetically, A first and Z last.
     *
     */
    object CountryCodeComparator : Comparator<String> {
        /**
         * String.compareTo returns the difference between the first characters that differ. So
         * compare("G", "U") is 71 minus 85, which is -14, and G sorts before U. Equal keys return
         * 0.
         */
        override fun compare(o1: String, o2: String) = o1.compareTo(o2)
    }

}
