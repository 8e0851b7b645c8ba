package ir.eldeza.iranaservice.repairman.main.chat
