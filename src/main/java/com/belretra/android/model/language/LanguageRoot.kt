/*
 * Wraps a single non-null LanguageSettings value as the top-level record.
 */
package com.belretra.android.model.language

data class LanguageRoot(
    val languageSettings: LanguageSettings
)
