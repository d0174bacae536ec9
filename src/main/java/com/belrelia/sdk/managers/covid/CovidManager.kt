/*
 * A class with no members, provided as a single by covidModule.
 */
package com.belrelia.sdk.managers.covid

class CovidManager
