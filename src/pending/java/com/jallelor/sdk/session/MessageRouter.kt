/*
 * Dispatches incoming packets to handlers keyed by each packet's runtime class.
 */
package com.jallelor.sdk.session

import com.jallelor.sdk.packet.Packet
import kotlin.reflect.KClass

class MessageRouter(val hashMap: HashMap<KClass<out Packet>, (Packet) -> Unit>) {

    @Throws(Exception::class)
    fun dispatch(packet: Packet) {
        // Rejects reserved packets and classes that have no handler before the lookup.
        if (packet is Packet.ReservedPacket || !hashMap.containsKey(packet::class))
            throw Exception("Received unknown message")
        hashMap[packet::class]?.invoke(packet)
    }

}
