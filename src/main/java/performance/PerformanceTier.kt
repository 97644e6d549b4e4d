/*
 * Three tiers declared from HIGH to LOW, so HIGH has ordinal 0.
 */
package performance

enum class PerformanceTier { HIGH, MEDIUM, LOW }
