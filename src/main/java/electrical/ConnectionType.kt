package electrical

/** How several batteries (or other equal elements) are connected. */
enum class ConnectionType { SERIE, PARALLELO }
