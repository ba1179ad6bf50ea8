/*
 * Captures CalculationData as a Jackson type token, so deserialization keeps the full type.
 */
package com.meldatro.apps.dutchpaycalculator.ui.main

import com.meldatro.apps.dutchpaycalculator.data.CalculationData
import com.fasterxml.jackson.core.type.TypeReference

internal class CalculationDataTypeReference : TypeReference<CalculationData>()
