package app.firework

/** A particle effect queued to start after delay seconds at position. */
class ParticleSpawn {
    var imagePath: String? = null
    var duration = 0
    var delay = 0f
    var position: IntArray? = null
}
