// Part of the backend replacement (see BackendServer.kt): its in-memory store.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import java.security.SecureRandom
import java.util.UUID

/**
 * The server's data: the tables of seed.json (JSON objects that calls change in place), the tokens
 * logins issue and the SMS codes sent. [reset] goes back to the seed.
 */
class Store(private val seedText: String = readSeed()) {
    lateinit var tables: JSONObject
        private set
    private val tokens = HashMap<String, JSONObject>()
    private val smsCodes = HashMap<String, String>()
    private val random = SecureRandom()
    private var lastId = 0L

    /** This server's address ("http://127.0.0.1:PORT"), put where the seed says "{server}"; set when it starts. */
    var serverUrl = ""

    init {
        reset()
    }

    @Synchronized
    fun reset() {
        tables = JSON.parseObject(seedText.replace("{server}", serverUrl), Feature.OrderedField)
        tokens.clear()
        smsCodes.clear()
    }

    /** The rows of a table (created empty when the seed has none). */
    @Synchronized
    fun table(name: String): JSONArray = tables.getJSONArray(name) ?: JSONArray().also { tables[name] = it }

    fun rows(name: String): List<JSONObject> = table(name).map { it as JSONObject }

    fun find(table: String, key: String, value: String?): JSONObject? = rows(table).firstOrNull { it.getString(key) == value }

    fun account(mobile: String?): JSONObject? = find("accounts", "mobile", mobile)

    fun shop(shopId: String?): JSONObject? = find("shops", "shop_id", shopId)

    /** A new id for a row, e.g. nextId("S") = "S1700000000001". */
    @Synchronized
    fun nextId(prefix: String = ""): String {
        lastId = maxOf(lastId + 1, System.currentTimeMillis())
        return prefix + lastId
    }

    @Synchronized
    fun issueToken(account: JSONObject): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = account }

    @Synchronized
    fun accountByToken(token: String?): JSONObject? = tokens[token]

    /** Password login: the account's token, or a refusal. */
    fun passwordLogin(mobile: String, password: String?): String {
        val account = account(mobile)
        if (account == null || account.getString("password") != password) fail("账号或密码错误")
        return issueToken(account)
    }

    /** Sends (stores) a new random six-digit code for [phone]. */
    @Synchronized
    fun sendSmsCode(phone: String): String = String.format("%06d", random.nextInt(1_000_000)).also { smsCodes[phone] = it }

    /** Refuses a code that is not the last one sent to [phone]; a right code is used up. */
    @Synchronized
    fun useSmsCode(phone: String, code: String?) {
        if (code.isNullOrEmpty() || smsCodes[phone] != code) fail("验证码错误")
        smsCodes.remove(phone)
    }

    /** Test hook standing in for the phone: the last code sent to [phone] and not yet used. */
    @Synchronized
    fun lastSmsCode(phone: String): String? = smsCodes[phone]

    companion object {
        /** seed.json and each area's seed-<area>.json beside it, their tables merged into one object. */
        fun readSeed(): String {
            val seed = Store::class.java.getResource("/seed.json") ?: error("seed.json is not on the test class path")
            val all = JSON.parseObject(seed.readText(Charsets.UTF_8), Feature.OrderedField)
            java.io.File(seed.toURI()).parentFile.listFiles { f -> f.name.matches(Regex("seed-.+\\.json")) }
                ?.sortedBy { it.name }
                ?.forEach { all.putAll(JSON.parseObject(it.readText(Charsets.UTF_8), Feature.OrderedField)) }
            return all.toJSONString()
        }
    }
}
