/*
 * States whether a lower or a higher value ranks as better.
 */
package sport.stats

enum class Ordering {
    LowerIsBetter,
    HigherIsBetter;
}
