/*
 * Wraps a single LanguageSettings value as the outermost object of this model tree.
 */
package com.belretra.android.appmodels.model.language

data class LanguageRoot(
    val languageSettings: LanguageSettings
)
